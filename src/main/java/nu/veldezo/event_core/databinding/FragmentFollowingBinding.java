/*
 * Inflates or wraps fragment_following, a LinearLayout root with four required children: the close
 * button, the list, a NestedScrollView and a PullToRefreshLayout. bind checks them in the order
 * close, recycler, scroll_container, swipe_refresh_layout. It throws a NullPointerException naming
 * the first id not found. Because the constructor is private, bind, called directly or through
 * inflate, is the only way to get an instance.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import refresh.PullToRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_following: the close button, and the followed list with its empty state in the pull-to-refresh layout. */
public final class FragmentFollowingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final NestedScrollView scrollContainer;

    /**
     * Typed as PullToRefreshLayout, not SwipeRefreshLayout, so code that drives refreshing must
     * use that class's methods.
     */
    @NonNull
    public final PullToRefreshLayout swipeRefreshLayout;

    private FragmentFollowingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull RecyclerView recycler,
            @NonNull NestedScrollView scrollContainer, @NonNull PullToRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.close = close;
        this.recycler = recycler;
        this.scrollContainer = scrollContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root reaches bind. The one-argument overload passes
        // a null parent with false, which skips addView.
        View root = inflater.inflate(R.layout.fragment_following, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowingBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.close;
        ImageButton close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Snake-case ids map to camel-case fields here: scroll_container becomes scrollContainer
        // and swipe_refresh_layout becomes swipeRefreshLayout. Renaming an id in the layout means
        // renaming the R constant here too.
        id = R.id.scroll_container;
        NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
        if (scrollContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.swipe_refresh_layout;
        PullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to LinearLayout only after all four lookups pass. A different root type
        // throws ClassCastException instead of the NullPointerException above.
        return new FragmentFollowingBinding((LinearLayout) rootView, close, recycler, scrollContainer, swipeRefreshLayout);
    }
}
