/*
 * Binds the participant search screen's views. bind looks up six children in a fixed nested order
 * and, when all exist, passes them to the private constructor, which stores the refresh layout a
 * second time. Any missing child leads to a single throw naming the id that failed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_search_participants: back, the search bar, the pull-to-refresh list and its scroll-to-top button. */
public final class FragmentSearchParticipantsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final Button back;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final Button scrollToTopButton;

    @NonNull
    public final EditText searchBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /** The same view as {@link #swipeRefresh}, under the name the dispatchers read. */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so every instance comes from bind with all six views found.
     */
    private FragmentSearchParticipantsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull Button back, @NonNull RecyclerView recycler, @NonNull Button scrollToTopButton, @NonNull EditText searchBar, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.back = back;
        this.recycler = recycler;
        this.scrollToTopButton = scrollToTopButton;
        this.searchBar = searchBar;
        this.swipeRefresh = swipeRefresh;
        // Both names point at the same object, so listeners or refreshing state set through one
        // are seen through the other.
        this.refreshLayout = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is left detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the layout root rather than the parent is returned; attaching
        // follows by hand if asked.
        View root = inflater.inflate(R.layout.fragment_search_participants, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchParticipantsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup under way, so the final throw reports the first missing one.
        int id;
        id = R.id.arrow;
        // findChildViewById searches below the root, skipping the root itself.
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = R.id.back;
            Button back = ViewBindings.findChildViewById(rootView, id);
            if (back != null) {
                id = R.id.recycler;
                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    id = R.id.scroll_to_top_button;
                    Button scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
                    if (scrollToTopButton != null) {
                        id = R.id.search_bar;
                        EditText searchBar = ViewBindings.findChildViewById(rootView, id);
                        if (searchBar != null) {
                            id = R.id.swipe_refresh;
                            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefresh != null) {
                                // The root must be a LinearLayout; another type throws
                                // ClassCastException at this cast.
                                return new FragmentSearchParticipantsBinding((LinearLayout) rootView, arrow, back, recycler, scrollToTopButton, searchBar, swipeRefresh);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup: with search_bar missing, id is search_bar and
        // swipe_refresh is never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
