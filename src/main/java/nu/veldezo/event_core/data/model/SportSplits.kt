package nu.veldezo.event_core.data.model

import java.time.Duration

/** The splits of one sport of a participant's race, with the time spent on it. */
data class SportSplits(
    val sport: Sport = Sport.UNKNOWN,
    val time: Duration? = null,
    val splits: List<Split> = emptyList(),
)
