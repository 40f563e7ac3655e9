/*
 * Builds the ranking-info bottom sheet's view binding. inflate creates the tree from the layout
 * resource and always ends in bind. bind finds the required close Button and passes it with the
 * root to the private constructor, so a constructed binding always has both views.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_ranking_info_bottom_sheet: the rankings explained, and a close button. */
public final class FragmentRankingInfoBottomSheetBinding implements ViewBinding {
    /**
     * The root passed to bind is cast to LinearLayout; a different root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button close;

    /**
     * Private, so bind's lookup is the only way an instance is made.
     */
    private FragmentRankingInfoBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button close) {
        this.rootView = rootView;
        this.close = close;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankingInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankingInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root to parent only if asked; parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_ranking_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankingInfoBottomSheetBinding bind(@NonNull View rootView) {
        int id = R.id.close;
        Button close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            return new FragmentRankingInfoBottomSheetBinding((LinearLayout) rootView, close);
        }
        // Thrown only when close is absent; the message names the missing resource id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
