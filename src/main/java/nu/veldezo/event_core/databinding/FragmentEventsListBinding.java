/*
 * Inflates or wraps the fragment_events_list layout and holds typed references to its FrameLayout
 * root, its SwipeRefreshLayout and its RecyclerView. Both inflate overloads end in bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find,
 * so a binding is only built once every required view is present.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_events_list: the events under pull-to-refresh. */
public final class FragmentEventsListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /** The same view, under the name ObserverDispatcher 6 reads. */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recycler;

    private FragmentEventsListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        // refreshLayout is not a second view. It holds the same SwipeRefreshLayout object as
        // swipeRefresh, so calls through either field act on one widget.
        this.refreshLayout = swipeRefresh;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself, which
        // bind needs; parent only supplies layout params here. Attaching is done by hand below,
        // and it throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_events_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventsListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the throw at the end reports the lookup that
        // failed. If swipe_refresh is found but recycler is not, the message names recycler.
        int id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh != null) {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler != null) {
                // The cast assumes the layout's root is a FrameLayout. Any other root type throws
                // ClassCastException here, not the NullPointerException below.
                return new FragmentEventsListBinding((FrameLayout) rootView, swipeRefresh, recycler);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
