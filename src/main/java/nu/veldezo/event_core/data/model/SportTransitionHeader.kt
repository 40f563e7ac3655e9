package nu.veldezo.event_core.data.model

import java.time.Duration

/** The row before the splits of one sport of a multi-sport race, with the time spent on it. */
data class SportTransitionHeader(
    val sport: Sport,
    val time: Duration?,
)
