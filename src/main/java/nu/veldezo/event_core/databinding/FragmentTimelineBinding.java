/*
 * Holds typed references into the timeline screen's view tree, rooted in a SwipeRefreshLayout.
 * inflate builds the tree from R.layout.fragment_timeline and hands its root to bind. bind fetches
 * twelve child views by ID in a fixed order and throws a NullPointerException naming the first one
 * absent. Four public fields are second names for objects already held in other fields, so sixteen
 * public view fields come from twelve lookups plus the root. Callers reach views through the
 * fields and pass getRoot to whatever displays the tree.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import nu.veldezo.event_core.components.EventActionButton;

/** View binding of fragment_timeline: the event's header, following strip and updates in a pull-to-refresh layout (participantList is followingRecycler, recyclerView is recycler, emptyStateTimeline is the header list, refreshLayout is the root). */
public final class FragmentTimelineBinding implements ViewBinding {
    /**
     * Same object as refreshLayout; getRoot returns it.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ViewGroup content;

    @NonNull
    public final RecyclerView headerRecycler;

    /**
     * bind fills this from headerRecycler with no lookup of its own. Anything set through either
     * field, such as an adapter or visibility, therefore lands on the same view.
     */
    @NonNull
    public final View emptyStateTimeline;

    @NonNull
    public final View switchEvent;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final EventActionButton favorites;

    @NonNull
    public final ViewGroup notificationContainer;

    @NonNull
    public final View notifications;

    @NonNull
    public final ImageView unreadIndicator;

    @NonNull
    public final RecyclerView followingRecycler;

    /**
     * No ID of its own, so setting an adapter through this field replaces the adapter seen through
     * followingRecycler, and the reverse.
     */
    @NonNull
    public final RecyclerView participantList;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Holds the recycler lookup, so a layout manager or adapter set here is the one recycler uses.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View scrollToTopButton;

    /**
     * Holds the root cast a second time, so rootView, getRoot() and this field are one view, and
     * refresh listeners set here apply to the root.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so instances come only from bind, whose checks make sure no argument is null.
     */
    private FragmentTimelineBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ViewGroup content, @NonNull RecyclerView headerRecycler, @NonNull View emptyStateTimeline, @NonNull View switchEvent, @NonNull ImageView arrow, @NonNull EventActionButton favorites, @NonNull ViewGroup notificationContainer, @NonNull View notifications, @NonNull ImageView unreadIndicator, @NonNull RecyclerView followingRecycler, @NonNull RecyclerView participantList, @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerView, @NonNull View scrollToTopButton, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.content = content;
        this.headerRecycler = headerRecycler;
        this.emptyStateTimeline = emptyStateTimeline;
        this.switchEvent = switchEvent;
        this.arrow = arrow;
        this.favorites = favorites;
        this.notificationContainer = notificationContainer;
        this.notifications = notifications;
        this.unreadIndicator = unreadIndicator;
        this.followingRecycler = followingRecycler;
        this.participantList = participantList;
        this.recycler = recycler;
        this.recyclerView = recyclerView;
        this.scrollToTopButton = scrollToTopButton;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so parent only supplies layout params. attachToParent true then
        // adds the root by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimelineBinding bind(@NonNull View rootView) {
        // Each failure throws at once, so a layout missing several IDs reports only the earliest
        // in this order. For example, appBarLayout is reported before content.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.content;
        ViewGroup content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.headerRecycler;
        RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
        if (headerRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.switchEvent;
        View switchEvent = ViewBindings.findChildViewById(rootView, id);
        if (switchEvent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.favorites;
        EventActionButton favorites = ViewBindings.findChildViewById(rootView, id);
        if (favorites == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.notificationContainer;
        ViewGroup notificationContainer = ViewBindings.findChildViewById(rootView, id);
        if (notificationContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.notifications;
        View notifications = ViewBindings.findChildViewById(rootView, id);
        if (notifications == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.unreadIndicator;
        ImageView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
        if (unreadIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.followingRecycler;
        RecyclerView followingRecycler = ViewBindings.findChildViewById(rootView, id);
        if (followingRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.scrollToTopButton;
        View scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
        if (scrollToTopButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The argument list repeats headerRecycler, followingRecycler, recycler and the cast root
        // to fill the four alias fields. The (View) cast only widens the type, while the
        // SwipeRefreshLayout casts throw ClassCastException if the root is of another type.
        return new FragmentTimelineBinding((SwipeRefreshLayout) rootView, appBarLayout, content, headerRecycler, (View) headerRecycler, switchEvent, arrow, favorites, notificationContainer, notifications, unreadIndicator, followingRecycler, followingRecycler, recycler, recycler, scrollToTopButton, (SwipeRefreshLayout) rootView);
    }
}
