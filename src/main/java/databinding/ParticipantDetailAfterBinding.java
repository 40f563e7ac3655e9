package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of participant_detail_after: multi-sport stats, final splits and the share-result button. */
public final class ParticipantDetailAfterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView mellarelStatsRecycler;

    @NonNull
    public final Button shareResultButton;

    @NonNull
    public final RecyclerView splits;

    @NonNull
    public final TextView splitsStartTime;

    private ParticipantDetailAfterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mellarelStatsRecycler, @NonNull Button shareResultButton, @NonNull RecyclerView splits, @NonNull TextView splitsStartTime) {
        this.rootView = rootView;
        this.mellarelStatsRecycler = mellarelStatsRecycler;
        this.shareResultButton = shareResultButton;
        this.splits = splits;
        this.splitsStartTime = splitsStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParticipantDetailAfterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParticipantDetailAfterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.participant_detail_after, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticipantDetailAfterBinding bind(@NonNull View rootView) {
        int id = R.id.mellarelStatsRecycler;
        RecyclerView mellarelStatsRecycler = ViewBindings.findChildViewById(rootView, id);
        if (mellarelStatsRecycler != null) {
            id = R.id.shareResultButton;
            Button shareResultButton = ViewBindings.findChildViewById(rootView, id);
            if (shareResultButton != null) {
                id = R.id.splits;
                RecyclerView splits = ViewBindings.findChildViewById(rootView, id);
                if (splits != null) {
                    id = R.id.splitsStartTime;
                    TextView splitsStartTime = ViewBindings.findChildViewById(rootView, id);
                    if (splitsStartTime != null) {
                        return new ParticipantDetailAfterBinding((LinearLayout) rootView, mellarelStatsRecycler, shareResultButton, splits, splitsStartTime);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
