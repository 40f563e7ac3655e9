package nu.veldezo.event_core.data.model

/** A timing point of a race, distance in meters from the start. */
data class TimingLoop(
    val id: Long,
    val name: String = "",
    val distance: Double = 0.0,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
