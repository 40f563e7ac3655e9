package nu.veldezo.event_core.data.model

/** A point of a race route as the server sends it. */
data class Coordinate(
    val latitude: Double,
    val longitude: Double,
)
