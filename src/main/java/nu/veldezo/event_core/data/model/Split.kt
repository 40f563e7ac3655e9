package nu.veldezo.event_core.data.model

/** One split of a sport: its duration and the total so far in milliseconds. */
data class Split(
    val name: String = "",
    val duration: Long = 0,
    val totalDuration: Long = 0,
    val distance: Double? = null,
    val progressPercentage: Int = 0,
)
