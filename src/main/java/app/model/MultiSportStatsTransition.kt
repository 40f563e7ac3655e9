package app.model

import nu.veldezo.event_core.data.model.raceTimeText
import java.time.Duration
import java.time.ZonedDateTime

/** The change between two legs of a multi-sport race: from the [endTime] of one to the [startTime] of the next. */
data class MultiSportStatsTransition(
    val endTime: ZonedDateTime?,
    val startTime: ZonedDateTime?,
) {
    /** The time spent in the change, up to now while it goes on; empty before it began. */
    fun durationText(now: ZonedDateTime = ZonedDateTime.now()): String =
        endTime?.let { Duration.between(it, startTime ?: now).raceTimeText() }.orEmpty()
}
