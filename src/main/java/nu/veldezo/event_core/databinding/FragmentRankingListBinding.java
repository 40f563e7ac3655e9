/*
 * Builds the ranking-list screen's view binding from its layout: app bar, race picker arrows,
 * filter, search and info buttons, a nested participant row, two lists, their container, a
 * scroll-to-top control and the pull-to-refresh wrapper. inflate creates the tree and passes it to
 * bind. bind looks up each child in a fixed order and stops at the first missing one. When all are
 * found, it calls the private constructor with the root cast to LinearLayout. The shared helper
 * missing builds every failure exception from the id that was last looked up.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import qd.ItemParticipantBinding;

/** View binding of fragment_ranking_list: the race picker, search, filter and info buttons, the ranking chips, the linked participant and the results. */
public final class FragmentRankingListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView dropdownArrow;

    @NonNull
    public final ImageView filterButton;

    @NonNull
    public final Button infoButton;

    /**
     * A nested binding rather than a view; its own bind validates the children of the participant
     * row, so a fault inside that row surfaces from ItemParticipantBinding.bind, not from this
     * class's checks.
     */
    @NonNull
    public final ItemParticipantBinding linkedParticipant;

    @NonNull
    public final LinearLayout raceContainer;

    /**
     * One of two separate lists in this layout; resultsRecycler is the other, and both are bound
     * independently.
     */
    @NonNull
    public final RecyclerView rankingRecycler;

    @NonNull
    public final FrameLayout recyclerContainer;

    @NonNull
    public final RecyclerView resultsRecycler;

    @NonNull
    public final LinearLayout scrollToTopButton;

    @NonNull
    public final ImageView searchButton;

    /**
     * Holds the pull-to-refresh wrapper from swipe_refresh, the last view bind checks.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentRankingListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrow, @NonNull ImageView dropdownArrow, @NonNull ImageView filterButton, @NonNull Button infoButton, @NonNull ItemParticipantBinding linkedParticipant, @NonNull LinearLayout raceContainer, @NonNull RecyclerView rankingRecycler, @NonNull FrameLayout recyclerContainer, @NonNull RecyclerView resultsRecycler, @NonNull LinearLayout scrollToTopButton, @NonNull ImageView searchButton, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.arrow = arrow;
        this.dropdownArrow = dropdownArrow;
        this.filterButton = filterButton;
        this.infoButton = infoButton;
        this.linkedParticipant = linkedParticipant;
        this.raceContainer = raceContainer;
        this.rankingRecycler = rankingRecycler;
        this.recyclerContainer = recyclerContainer;
        this.resultsRecycler = resultsRecycler;
        this.scrollToTopButton = scrollToTopButton;
        this.searchButton = searchButton;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only provides layout params; the manual addView below
        // does the attaching, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankingListBinding bind(@NonNull View rootView) {
        // Reused for every lookup so that the value at a throw is always the id just searched for.
        int id;
        // Lookups run in this order and the first null aborts. If both arrow and search_button
        // were absent, the error names arrow because it is checked first.
        id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow == null) {
            throw missing(rootView, id);
        }
        id = R.id.dropdown_arrow;
        ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
        if (dropdownArrow == null) {
            throw missing(rootView, id);
        }
        id = R.id.filter_button;
        ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
        if (filterButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.info_button;
        Button infoButton = ViewBindings.findChildViewById(rootView, id);
        if (infoButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.linked_participant;
        // Found as a plain View because it is the root of an included row, not a single widget; it
        // is then wrapped in its own binding.
        View linkedParticipantView = ViewBindings.findChildViewById(rootView, id);
        if (linkedParticipantView == null) {
            throw missing(rootView, id);
        }
        // May throw on its own if the included row lacks one of its required children, after this
        // row's id check has passed.
        ItemParticipantBinding linkedParticipant = ItemParticipantBinding.bind(linkedParticipantView);
        id = R.id.race_container;
        LinearLayout raceContainer = ViewBindings.findChildViewById(rootView, id);
        if (raceContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.ranking_recycler;
        RecyclerView rankingRecycler = ViewBindings.findChildViewById(rootView, id);
        if (rankingRecycler == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_container;
        FrameLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
        if (recyclerContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.results_recycler;
        RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
        if (resultsRecycler == null) {
            throw missing(rootView, id);
        }
        id = R.id.scroll_to_top_button;
        LinearLayout scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
        if (scrollToTopButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.search_button;
        ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
        if (searchButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw missing(rootView, id);
        }
        // All thirteen children are non-null at this point; the cast requires the root to be a
        // LinearLayout.
        return new FragmentRankingListBinding((LinearLayout) rootView, appBarLayout, arrow, dropdownArrow, filterButton, infoButton, linkedParticipant, raceContainer, rankingRecycler, recyclerContainer, resultsRecycler, scrollToTopButton, searchButton, swipeRefresh);
    }

    /**
     * Returns rather than throws, so call sites write throw missing(...) and the compiler knows
     * those branches end. getResourceName turns the int id into its resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
