package ee;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;

/**
 * Receives the event filter bottom sheet that a filter was chosen from.
 */
public interface FilterCallback {
    void onFilterSelected(EventFilterBottomSheetFragment bottomSheet);
}
