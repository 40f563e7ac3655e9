/*
 * Builds the event-search screen's view binding: back button, text input, a pull-to-refresh
 * wrapper with its list, and a scroll-to-top button. inflate creates the tree from the layout
 * resource and calls bind. bind checks the five children in nested order and reaches the private
 * constructor only when every one is present; otherwise one exception names the first missing id.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_search_events: back, the search field, the results and the scroll-to-top button. */
public final class FragmentSearchEventsBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout; a different top element fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button back;

    /**
     * An EditText; bind only locates it, and handling its input is left to callers.
     */
    @NonNull
    public final EditText searchBarInput;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Typed as Button here, unlike the LinearLayout with the same role in the rankings search
     * layout, so the layout's widget must be a Button for the assignment to work.
     */
    @NonNull
    public final Button scrollToTopButton;

    private FragmentSearchEventsBinding(@NonNull LinearLayout rootView, @NonNull Button back, @NonNull EditText searchBarInput, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull Button scrollToTopButton) {
        this.rootView = rootView;
        this.back = back;
        this.searchBarInput = searchBarInput;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
        this.scrollToTopButton = scrollToTopButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, adding to parent only when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_search_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchEventsBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so when the nesting falls through, id names the view that was
        // not found.
        int id = R.id.back;
        Button back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.search_bar_input;
            EditText searchBarInput = ViewBindings.findChildViewById(rootView, id);
            if (searchBarInput != null) {
                id = R.id.swipe_refresh;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                if (swipeRefresh != null) {
                    id = R.id.recycler;
                    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                    if (recycler != null) {
                        id = R.id.scroll_to_top_button;
                        Button scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
                        if (scrollToTopButton != null) {
                            return new FragmentSearchEventsBinding((LinearLayout) rootView, back, searchBarInput, swipeRefresh, recycler, scrollToTopButton);
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup above; never reached when all five views exist.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
