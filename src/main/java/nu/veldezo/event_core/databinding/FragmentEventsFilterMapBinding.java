/*
 * Binds the filter-map screen: its CoordinatorLayout root, five plain child views, and two
 * included sections that each get their own nested binding object. bind finds the plain views in
 * order, then hands each section's view to that section's own bind method, and builds the object
 * only if every step succeeds. Exceptions from the nested bind calls are not caught here, so they
 * pass out of this bind unchanged.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_events_filter_map: the map, the search bar with back and filter, and the events sheet. */
public final class FragmentEventsFilterMapBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final Button back;

    @NonNull
    public final EditText searchBarInput;

    @NonNull
    public final Button filterButton;

    /**
     * A nested binding object, not a view; bind builds it from the view carrying the id
     * filter_bottom_sheet.
     */
    @NonNull
    public final EventsFilterBottomSheetBinding filterBottomSheet;

    /** The footer with the number of events found. */
    @NonNull
    public final EventsFilterMapFooterBinding footer;

    /**
     * Private: instances come only from bind, which builds both nested bindings before it calls
     * this constructor.
     */
    private FragmentEventsFilterMapBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout mapContainer, @NonNull FragmentContainerView map, @NonNull Button back, @NonNull EditText searchBarInput, @NonNull Button filterButton, @NonNull EventsFilterBottomSheetBinding filterBottomSheet, @NonNull EventsFilterMapFooterBinding footer) {
        this.rootView = rootView;
        this.mapContainer = mapContainer;
        this.map = map;
        this.back = back;
        this.searchBarInput = searchBarInput;
        this.filterButton = filterButton;
        this.filterBottomSheet = filterBottomSheet;
        this.footer = footer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventsFilterMapBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventsFilterMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters, because attachToRoot is false; the attaching
        // is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_events_filter_map, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventsFilterMapBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the throw names the view that failed. If
        // search_bar_input is absent, the message names it and the filter button and both sections
        // are never searched.
        int id = R.id.map_container;
        FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
        if (mapContainer != null) {
            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map != null) {
                id = R.id.back;
                Button back = ViewBindings.findChildViewById(rootView, id);
                if (back != null) {
                    id = R.id.search_bar_input;
                    EditText searchBarInput = ViewBindings.findChildViewById(rootView, id);
                    if (searchBarInput != null) {
                        id = R.id.filter_button;
                        Button filterButton = ViewBindings.findChildViewById(rootView, id);
                        if (filterButton != null) {
                            id = R.id.filter_bottom_sheet;
                            // Typed as plain View, because it is only passed on to
                            // EventsFilterBottomSheetBinding.bind as the root of that section.
                            View filterBottomSheetView = ViewBindings.findChildViewById(rootView, id);
                            if (filterBottomSheetView != null) {
                                // The sheet is bound before the footer is looked up, so if this
                                // nested bind throws, the footer is never checked and the
                                // exception comes from the nested class, not from the throw below.
                                EventsFilterBottomSheetBinding filterBottomSheet = EventsFilterBottomSheetBinding.bind(filterBottomSheetView);
                                id = R.id.footer;
                                View footerView = ViewBindings.findChildViewById(rootView, id);
                                if (footerView != null) {
                                    // The footer's nested binding is created inline, so by the
                                    // time its bind runs, every lookup in this method has already
                                    // succeeded. The root must be a CoordinatorLayout for the
                                    // cast.
                                    return new FragmentEventsFilterMapBinding((CoordinatorLayout) rootView, mapContainer, map, back, searchBarInput, filterButton, filterBottomSheet, EventsFilterMapFooterBinding.bind(footerView));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of this method's own lookups returned null; failures inside the
        // nested bind calls never get here.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
