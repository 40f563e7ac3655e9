/*
 * Inflates events_filter_bottom_sheet, or wraps such a view, and exposes its one RecyclerView,
 * eventsRecycler, with the FrameLayout root through getRoot. Instances come only from bind, as the
 * constructor is private.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of events_filter_bottom_sheet: the events list under the filter map. */
public final class EventsFilterBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView eventsRecycler;

    private EventsFilterBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView eventsRecycler) {
        this.rootView = rootView;
        this.eventsRecycler = eventsRecycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Needs a non-null parent when attachToParent is true, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.events_filter_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns as soon as its single lookup succeeds; the throw is reached only when no descendant
     * has R.id.events_recycler, and its message names that id. The root must be a FrameLayout, or
     * the cast throws ClassCastException.
     */
    @NonNull
    public static EventsFilterBottomSheetBinding bind(@NonNull View rootView) {
        int id = R.id.events_recycler;
        RecyclerView eventsRecycler = ViewBindings.findChildViewById(rootView, id);
        if (eventsRecycler != null) {
            return new EventsFilterBottomSheetBinding((FrameLayout) rootView, eventsRecycler);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
