/*
 * Binds the participant_detail_after layout: a LinearLayout root with three stat TextViews, a
 * start-time TextView, two RecyclerViews and two Buttons, each exposed as a public final field.
 * inflate always routes through bind. bind looks up the eight children one by one in a fixed order
 * and stops at the first missing one with a NullPointerException carrying that view's resource
 * name. Because every lookup must succeed before the constructor runs, callers can use any field
 * without a null check. Nothing here sets an adapter or layout manager on the RecyclerViews, so
 * the code that holds this binding has to attach them.
 */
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

/** View binding of participant_detail_after: final stats, multi-sport stats, final splits, the rankings and share-result buttons. */
public final class ParticipantDetailAfterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView primaryStat;

    @NonNull
    public final TextView secondaryStat;

    @NonNull
    public final TextView tertiaryStat;

    @NonNull
    public final RecyclerView mellarelStatsRecycler;

    @NonNull
    public final TextView splitsStartTime;

    @NonNull
    public final RecyclerView splits;

    @NonNull
    public final Button rankings;

    @NonNull
    public final Button shareResultButton;

    /**
     * Public, so code that already holds the nine views can build the binding without bind's
     * lookups; nothing here checks the arguments for null.
     */
    public ParticipantDetailAfterBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryStat, @NonNull TextView secondaryStat, @NonNull TextView tertiaryStat, @NonNull RecyclerView mellarelStatsRecycler, @NonNull TextView splitsStartTime, @NonNull RecyclerView splits, @NonNull Button rankings, @NonNull Button shareResultButton) {
        this.rootView = rootView;
        this.primaryStat = primaryStat;
        this.secondaryStat = secondaryStat;
        this.tertiaryStat = tertiaryStat;
        this.mellarelStatsRecycler = mellarelStatsRecycler;
        this.splitsStartTime = splitsStartTime;
        this.splits = splits;
        this.rankings = rankings;
        this.shareResultButton = shareResultButton;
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
        // Inflated with attachToParent false so the parent only supplies layout parameters; the
        // root is added below when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.participant_detail_after, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the fresh root runs the same ID checks as binding a root that was inflated
        // elsewhere.
        return bind(root);
    }

    @NonNull
    public static ParticipantDetailAfterBinding bind(@NonNull View rootView) {
        // id is reused across the lookups so each failure message names the ID being searched for;
        // for example, if splits is absent, the first five lookups succeed and the message names
        // R.id.splits.
        int id;
        id = R.id.primaryStat;
        TextView primaryStat = ViewBindings.findChildViewById(rootView, id);
        if (primaryStat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.secondaryStat;
        TextView secondaryStat = ViewBindings.findChildViewById(rootView, id);
        if (secondaryStat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tertiaryStat;
        TextView tertiaryStat = ViewBindings.findChildViewById(rootView, id);
        if (tertiaryStat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.mellarelStatsRecycler;
        RecyclerView mellarelStatsRecycler = ViewBindings.findChildViewById(rootView, id);
        if (mellarelStatsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.splitsStartTime;
        TextView splitsStartTime = ViewBindings.findChildViewById(rootView, id);
        if (splitsStartTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.splits;
        RecyclerView splits = ViewBindings.findChildViewById(rootView, id);
        if (splits == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rankings;
        Button rankings = ViewBindings.findChildViewById(rootView, id);
        if (rankings == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shareResultButton;
        Button shareResultButton = ViewBindings.findChildViewById(rootView, id);
        if (shareResultButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all eight lookups found a view; the cast requires the root to be a
        // LinearLayout.
        return new ParticipantDetailAfterBinding((LinearLayout) rootView, primaryStat, secondaryStat, tertiaryStat, mellarelStatsRecycler, splitsStartTime, splits, rankings, shareResultButton);
    }
}
