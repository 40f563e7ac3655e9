package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** A marker on a race map: a timing loop, an aid station, the start or the finish. */
data class Poi(
    val id: Long,
    val name: String = "",
    val type: String? = null,
    val latitude: Double,
    val longitude: Double,
    val loop: Long? = null,
    val icon: Icon? = null,
    val description: String? = null,
    val timeOfDay: ZonedDateTime? = null,
    val sharedTiming: Boolean = false,
) {
    /** The POI of a timing loop of the race; it has no marker position of its own. */
    constructor(name: String, icon: Icon?, description: String, timeOfDay: ZonedDateTime?, sharedTiming: Boolean) :
        this(0, name, null, 0.0, 0.0, null, icon, description, timeOfDay, sharedTiming)
}
