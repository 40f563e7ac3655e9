/*
 * An event as the server sends it: its dates, place, sports and races, and the texts and images of
 * its timeline and tracking screens. Every field but id has a default, mostly null or empty, so a
 * payload that leaves fields out still builds an Event.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime

data class Event(
    @JvmField val id: Long,
    @JvmField val name: String = "",
    @JvmField val url: String? = null,
    @JvmField val secondaryUrl: String? = null,
    val startDate: ZonedDateTime? = null,
    val endDate: ZonedDateTime? = null,
    val city: String? = null,
    val country: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val isFavourite: Boolean = false,
    val sports: List<Sport> = emptyList(),
    val races: List<Race>? = null,
    @JvmField val categories: List<String> = emptyList(),
    @JvmField val application: Application? = null,
    val registerUrl: String? = null,
    val website: String? = null,
    val activeRunnerCount: Int? = null,
    @JvmField val timelineImage: String? = null,
    @JvmField val timelineTitle: String? = null,
    @JvmField val timelineText: String? = null,
    @JvmField val trackingImage: String? = null,
    @JvmField val trackingTitle: String? = null,
    @JvmField val trackingText: String? = null,
    val description: String? = null,
    /** The event's own privacy policy and terms of use, where it has them. */
    val privacyUrl: String? = null,
    val termsUrl: String? = null,
) {
    /**
     * Declared in the class body, so it is taken from isFavourite when the object is built. It is
     * left out of equals, hashCode, toString and componentN, but copy(isFavourite = …) recomputes
     * it.
     */
    @JvmField val saved: Boolean = isFavourite

    /**
     * A location only when both coordinates are set: latitude 52.1 with a null longitude gives
     * null.
     */
    fun getLocation(): LatLng? = latitude?.let { lat -> longitude?.let { LatLng(lat, it) } }
}
