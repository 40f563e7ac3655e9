package nu.veldezo.event_core.data.model

import java.time.Duration

/**
 * One split of a sport: its [duration] in milliseconds, the [totalDuration] since the start, and the
 * part of the race covered at its end, from 0 to 100.
 */
data class Split(
    val name: String = "",
    val duration: Long = 0,
    val totalDuration: Duration = Duration.ZERO,
    val distance: Double? = null,
    val progressPercentage: Double = 0.0,
)
