package nu.veldezo.event_core.feature.events_filter_map.filter

/** The properties the events list can be filtered on. */
enum class EventFilterKey {
    SPORT,
    DATE,
    COUNTRY,
    DISTANCE,
    STATE,
}
