package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime

data class Event(
    val id: Long,
    val name: String = "",
    val url: String? = null,
    val secondaryUrl: String? = null,
    val startDate: ZonedDateTime? = null,
    val endDate: ZonedDateTime? = null,
    val city: String? = null,
    val country: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val isFavourite: Boolean = false,
    val sports: List<Sport> = emptyList(),
    val races: List<Race>? = null,
    val categories: List<String> = emptyList(),
    val application: Application? = null,
    val registerUrl: String? = null,
    val website: String? = null,
    val activeRunnerCount: Int? = null,
    val timelineImage: String? = null,
    val timelineTitle: String? = null,
    val timelineText: String? = null,
    val trackingImage: String? = null,
    val trackingTitle: String? = null,
    val trackingText: String? = null,
) {
    fun getLocation(): LatLng? = latitude?.let { lat -> longitude?.let { LatLng(lat, it) } }
}
