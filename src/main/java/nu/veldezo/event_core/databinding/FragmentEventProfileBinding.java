/*
 * Binds the event-profile layout, whose root is a pull-to-refresh container, to its action button,
 * activity header and activity list. bind checks the three children in order inside a labelled
 * block. Any absent child breaks out to a single throw, and only a complete set reaches the
 * private constructor. The root is exposed twice: through getRoot and as swipeRefresh.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_event_profile: the action button and the activity list, under pull-to-refresh. */
public final class FragmentEventProfileBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView activityHeader;

    @NonNull
    public final RecyclerView activityRecycler;

    private FragmentEventProfileBinding(@NonNull SwipeRefreshLayout rootView, @NonNull MaterialButton actionButton,
            @NonNull TextView activityHeader, @NonNull RecyclerView activityRecycler) {
        this.rootView = rootView;
        // swipeRefresh is not a separate child: it is the root, so anything done through it acts
        // on the very view that getRoot returns.
        this.swipeRefresh = rootView;
        this.actionButton = actionButton;
        this.activityHeader = activityHeader;
        this.activityRecycler = activityRecycler;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters for the root; attachToRoot is false, and
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_event_profile, parent, false);
        // A true attachToParent needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventProfileBinding bind(@NonNull View rootView) {
        int id = R.id.actionButton;
        // A null result runs break missing, which skips the remaining lookups and the constructor
        // and lands on the throw with id still set to the view just tried. For example, if
        // activityHeader is absent, the message names it and activityRecycler is never searched.
        missing: {
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missing;
            id = R.id.activityHeader;
            TextView activityHeader = ViewBindings.findChildViewById(rootView, id);
            if (activityHeader == null) break missing;
            id = R.id.activityRecycler;
            RecyclerView activityRecycler = ViewBindings.findChildViewById(rootView, id);
            if (activityRecycler == null) break missing;
            // The root must be a SwipeRefreshLayout for this cast, since it also becomes
            // swipeRefresh.
            return new FragmentEventProfileBinding((SwipeRefreshLayout) rootView, actionButton, activityHeader, activityRecycler);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
