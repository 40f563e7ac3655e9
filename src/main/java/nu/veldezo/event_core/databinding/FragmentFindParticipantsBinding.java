/*
 * Inflates or wraps fragment_find_participants under a CoordinatorLayout root. It holds the app
 * bar, the arrow, back and search images, two RecyclerViews, the scroll-to-top button and the
 * refresh layout. bind looks up eight children in order and throws a NullPointerException naming
 * the first id it cannot find. The participant list is reachable under two field names that hold
 * one object. The public constructor lets callers assemble the binding from views they already
 * hold.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_find_participants: the participants of a race: the race strip, the list and its scroll-to-top button. */
public final class FragmentFindParticipantsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RecyclerView raceRecycler;

    /**
     * Looked up by the id recyclerView. The recycler field below points to this same instance.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /** The same list as {@link #recyclerView}: the screen's own file names it recycler. */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialButton scrollToTopButton;

    @NonNull
    public final ImageView search;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * There is no recycler parameter; the constructor copies recyclerView into both fields, so the
     * two can never differ.
     */
    public FragmentFindParticipantsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrow, @NonNull ImageView back, @NonNull RecyclerView raceRecycler, @NonNull RecyclerView recyclerView, @NonNull MaterialButton scrollToTopButton, @NonNull ImageView search, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.arrow = arrow;
        this.back = back;
        this.raceRecycler = raceRecycler;
        this.recyclerView = recyclerView;
        this.recycler = recyclerView;
        this.scrollToTopButton = scrollToTopButton;
        this.search = search;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFindParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root, not parent. A true
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_find_participants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFindParticipantsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceRecycler;
        RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
        if (raceRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Both this list and raceRecycler are RecyclerViews, so swapping their ids would still
        // compile and bind without any error.
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.scrollToTopButton;
        MaterialButton scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
        if (scrollToTopButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.search;
        ImageView search = ViewBindings.findChildViewById(rootView, id);
        if (search == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This layout spells the id swipeRefresh in camel case, unlike swipe_refresh in the events
        // layouts. The R constant used here must match this layout's spelling.
        id = R.id.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to CoordinatorLayout only after all eight lookups succeed. A different
        // root type then throws ClassCastException.
        return new FragmentFindParticipantsBinding((CoordinatorLayout) rootView, appBarLayout, arrow, back, raceRecycler, recyclerView, scrollToTopButton, search, swipeRefresh);
    }
}
