package nu.veldezo.event_core.data.model

/** The events screen's sections: upcoming events, events going on now, and recent ones. */
data class EventsOverview(
    val live: List<Event> = emptyList(),
    val upcoming: List<Event> = emptyList(),
    val past: List<Event> = emptyList(),
)
