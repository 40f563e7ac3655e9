package nu.veldezo.event_core.feature.events_filter_map.filter

/** A row of the events filter sheet, one per field of EventFilter. */
enum class EventFilterKey {
    SPORT,
    DATE,
    COUNTRY,
    DISTANCE,
    STATE,
}
