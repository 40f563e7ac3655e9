package nu.veldezo.event_core.data.model

/** The splits of one sport of a participant's race, with the time spent on it in milliseconds. */
data class SportSplits(
    val sport: Sport = Sport.UNKNOWN,
    val time: Long? = null,
    val splits: List<Split> = emptyList(),
)
