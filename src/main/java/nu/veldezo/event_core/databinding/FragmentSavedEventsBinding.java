/*
 * Builds the saved-events screen's view binding: the count label, a pull-to-refresh wrapper around
 * the list, and an empty-state block with image holder and button. inflate creates the tree from
 * the layout resource and calls bind. bind checks six children in nested order and builds the
 * binding only when all exist. The constructor fills two extra alias fields with the same view
 * objects, so code using either name touches the same widgets.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import refresh.PullToRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_saved_events: the count, the saved events and the empty state. */
public final class FragmentSavedEventsBinding implements ViewBinding {
    /**
     * The root is cast to LinearLayout in bind, so another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Also stored as amountSaved; both fields refer to one TextView, so setting text through
     * either shows in the same label.
     */
    @NonNull
    public final TextView eventsAmount;

    @NonNull
    public final PullToRefreshLayout swipeRefresh;

    /** Same view as swipeRefresh, under the name the Java observers read. */
    @NonNull
    public final PullToRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recycler;

    /**
     * The empty-state block is a separate view from recycler; both exist at once, and showing one
     * or the other is left to callers.
     */
    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final FrameLayout emptyStateImageContainer;

    @NonNull
    public final Button emptyStateButton;

    /** The saved-events count, as the shared observer names it. */
    @NonNull
    public final TextView amountSaved;

    /**
     * Takes seven views but sets nine fields; the two aliases reuse the same arguments rather than
     * new lookups.
     */
    private FragmentSavedEventsBinding(@NonNull LinearLayout rootView, @NonNull TextView eventsAmount, @NonNull PullToRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull LinearLayout emptyState, @NonNull FrameLayout emptyStateImageContainer, @NonNull Button emptyStateButton) {
        this.rootView = rootView;
        this.eventsAmount = eventsAmount;
        this.amountSaved = eventsAmount;
        this.swipeRefresh = swipeRefresh;
        this.swipeRefreshLayout = swipeRefresh;
        this.recycler = recycler;
        this.emptyState = emptyState;
        this.emptyStateImageContainer = emptyStateImageContainer;
        this.emptyStateButton = emptyStateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavedEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavedEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds to parent only if asked; a null parent with attach true
        // fails.
        View root = inflater.inflate(R.layout.fragment_saved_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavedEventsBinding bind(@NonNull View rootView) {
        // Each nested check moves id forward before its lookup. When a lookup fails, the code
        // falls through to the single throw below. id then holds the failing lookup's value; with
        // recycler missing, the message names recycler.
        int id = R.id.events_amount;
        TextView eventsAmount = ViewBindings.findChildViewById(rootView, id);
        if (eventsAmount != null) {
            id = R.id.swipe_refresh;
            PullToRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh != null) {
                id = R.id.recycler;
                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    id = R.id.empty_state;
                    LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
                    if (emptyState != null) {
                        id = R.id.empty_state_image_container;
                        FrameLayout emptyStateImageContainer = ViewBindings.findChildViewById(rootView, id);
                        if (emptyStateImageContainer != null) {
                            id = R.id.empty_state_button;
                            Button emptyStateButton = ViewBindings.findChildViewById(rootView, id);
                            if (emptyStateButton != null) {
                                return new FragmentSavedEventsBinding((LinearLayout) rootView, eventsAmount, swipeRefresh, recycler, emptyState, emptyStateImageContainer, emptyStateButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the chain above; never reached when all six views
        // exist.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
