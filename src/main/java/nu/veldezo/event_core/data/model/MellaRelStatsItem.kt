package nu.veldezo.event_core.data.model

import java.time.Duration
import java.time.ZonedDateTime

/** One leg of a multi-sport participant's race. */
data class MellaRelStatsItem(
    val sport: Sport = Sport.UNKNOWN,
    val distance: Double = 0.0,
    val startTime: ZonedDateTime? = null,
    val endTime: ZonedDateTime? = null,
) {
    /** The time spent on the leg, up to now while it goes on; empty before it began. */
    fun durationText(now: ZonedDateTime = ZonedDateTime.now()): String =
        startTime?.let { Duration.between(it, endTime ?: now).raceTimeText() }.orEmpty()
}
