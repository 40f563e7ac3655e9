/*
 * Inflates or wraps fragment_explore, whose root is itself a SwipeRefreshLayout. The binding holds
 * typed references to the app bar, the favorites and notifications controls, the unread indicator,
 * the race card and headers, and four RecyclerViews. Both inflate overloads end in bind, which
 * looks up twelve children in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. The root also fills the swipeRefresh field, so getRoot() and swipeRefresh return
 * the same object. The public constructor lets callers build the binding from views they already
 * hold, with no lookups at all.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_explore: the explore tab: its header, races, shortcuts and featured articles. */
public final class FragmentExploreBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind stores this same SwipeRefreshLayout in swipeRefresh too.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialButton favoritesButton;

    @NonNull
    public final RecyclerView featuredRecycler;

    @NonNull
    public final RecyclerView headerRecycler;

    @NonNull
    public final LinearLayout notificationContainer;

    @NonNull
    public final FrameLayout notificationsButton;

    @NonNull
    public final CardView raceCard;

    @NonNull
    public final TextView raceHeader;

    @NonNull
    public final RecyclerView raceRecycler;

    @NonNull
    public final TextView shortcutsHeader;

    /**
     * Not a child view: bind fills it with the cast root. Refresh calls made through it therefore
     * act on the pull-to-refresh that wraps the whole screen.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ImageView unreadIndicator;

    @NonNull
    public final RecyclerView widgetRecycler;

    /**
     * Being public, this constructor can be called outside bind. Nothing here checks that rootView
     * and swipeRefresh are the same object; only bind guarantees that.
     */
    public FragmentExploreBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton favoritesButton, @NonNull RecyclerView featuredRecycler, @NonNull RecyclerView headerRecycler, @NonNull LinearLayout notificationContainer, @NonNull FrameLayout notificationsButton, @NonNull CardView raceCard, @NonNull TextView raceHeader, @NonNull RecyclerView raceRecycler, @NonNull TextView shortcutsHeader, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView unreadIndicator, @NonNull RecyclerView widgetRecycler) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.favoritesButton = favoritesButton;
        this.featuredRecycler = featuredRecycler;
        this.headerRecycler = headerRecycler;
        this.notificationContainer = notificationContainer;
        this.notificationsButton = notificationsButton;
        this.raceCard = raceCard;
        this.raceHeader = raceHeader;
        this.raceRecycler = raceRecycler;
        this.shortcutsHeader = shortcutsHeader;
        this.swipeRefresh = swipeRefresh;
        this.unreadIndicator = unreadIndicator;
        this.widgetRecycler = widgetRecycler;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than parent. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExploreBinding bind(@NonNull View rootView) {
        // Lookups run in the order below and stop at the first null. With appBarLayout present but
        // favoritesButton absent, the message names favoritesButton and nothing later is checked.
        int id;
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.favoritesButton;
        MaterialButton favoritesButton = ViewBindings.findChildViewById(rootView, id);
        if (favoritesButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.featuredRecycler;
        RecyclerView featuredRecycler = ViewBindings.findChildViewById(rootView, id);
        if (featuredRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.headerRecycler;
        RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
        if (headerRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.notificationContainer;
        LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
        if (notificationContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.notificationsButton;
        FrameLayout notificationsButton = ViewBindings.findChildViewById(rootView, id);
        if (notificationsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceCard;
        CardView raceCard = ViewBindings.findChildViewById(rootView, id);
        if (raceCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceHeader;
        TextView raceHeader = ViewBindings.findChildViewById(rootView, id);
        if (raceHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceRecycler;
        RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
        if (raceRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shortcutsHeader;
        TextView shortcutsHeader = ViewBindings.findChildViewById(rootView, id);
        if (shortcutsHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The refresh layout is the root itself, so it is cast rather than searched for;
        // findChildViewById only searches below the root and would not return it. A root of
        // another type throws ClassCastException here, before the last two lookups run.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        id = R.id.unreadIndicator;
        ImageView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
        if (unreadIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.widgetRecycler;
        RecyclerView widgetRecycler = ViewBindings.findChildViewById(rootView, id);
        if (widgetRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The same root object reaches both the root parameter and the swipeRefresh parameter.
        return new FragmentExploreBinding((SwipeRefreshLayout) rootView, appBarLayout, favoritesButton, featuredRecycler, headerRecycler, notificationContainer, notificationsButton, raceCard, raceHeader, raceRecycler, shortcutsHeader, swipeRefresh, unreadIndicator, widgetRecycler);
    }
}
