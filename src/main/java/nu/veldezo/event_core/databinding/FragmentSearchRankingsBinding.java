/*
 * Builds the ranking-search screen's view binding: an arrow image, back button, search field, a
 * pull-to-refresh wrapper with its list, and a scroll-to-top container. inflate creates the tree
 * from the layout resource and calls bind. bind checks six children in a flat sequence of early
 * throws and builds the binding from them. The constructor also stores the list under a second
 * name. The missing helper builds every failure exception from the id just searched.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_search_rankings: back, the search bar, the results with pull to refresh and the scroll-to-top button. */
public final class FragmentSearchRankingsBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so another root type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final Button back;

    @NonNull
    public final RecyclerView recycler;

    /** The same list as {@link #recycler}, as the scroll-to-top listener names it. */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A LinearLayout acting as the button, not a Button widget, so it needs its own click
     * listener, not Button-specific calls.
     */
    @NonNull
    public final LinearLayout scrollToTopButton;

    @NonNull
    public final EditText searchBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Takes six child views but sets seven fields; recyclerView reuses the recycler argument.
     */
    private FragmentSearchRankingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull Button back, @NonNull RecyclerView recycler, @NonNull LinearLayout scrollToTopButton, @NonNull EditText searchBar, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.back = back;
        this.recycler = recycler;
        // Assigned the same object as recycler, so adapter or scroll changes through either field
        // affect one list.
        this.recyclerView = recycler;
        this.scrollToTopButton = scrollToTopButton;
        this.searchBar = searchBar;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchRankingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchRankingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only provides layout params, then adds the root by
        // hand when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_search_rankings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchRankingsBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the id at a throw always matches the lookup that
        // failed.
        int id;
        // Checks run arrow, back, recycler, scroll_to_top_button, search_bar, swipe_refresh; with
        // both back and search_bar absent, the error names back.
        id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow == null) {
            throw missing(rootView, id);
        }
        id = R.id.back;
        Button back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw missing(rootView, id);
        }
        id = R.id.scroll_to_top_button;
        LinearLayout scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
        if (scrollToTopButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.search_bar;
        EditText searchBar = ViewBindings.findChildViewById(rootView, id);
        if (searchBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw missing(rootView, id);
        }
        // Every field is non-null here; the root cast is the last point that can fail.
        return new FragmentSearchRankingsBinding((LinearLayout) rootView, arrow, back, recycler, scrollToTopButton, searchBar, swipeRefresh);
    }

    /**
     * Returns the exception so each branch can throw it, letting the compiler treat the branch as
     * ending.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
