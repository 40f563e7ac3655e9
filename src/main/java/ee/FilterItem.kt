package ee

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/** A row of the events filter sheet: the filter [key] and its current value (null: not set). */
data class FilterItem(
    @JvmField val key: EventFilterKey,
    @JvmField val value: Any?,
) {
    @JvmField val id: EventFilterKey = key
}
