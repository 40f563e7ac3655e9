package nu.veldezo.event_core.data.model

/** A marker on a race map: a timing loop, an aid station, the start or the finish. */
data class Poi(
    val id: Long,
    val name: String = "",
    val type: String? = null,
    val latitude: Double,
    val longitude: Double,
    val loop: Long? = null,
)
