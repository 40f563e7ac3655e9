package nu.veldezo.event_core.data.model

/** A sport with the number of events of that sport. */
data class SportCount(
    val sport: Sport,
    val eventCount: Int = 0,
)
