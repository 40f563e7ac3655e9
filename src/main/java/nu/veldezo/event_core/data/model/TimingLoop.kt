package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng

/** A timing point of a race, distance in meters from the start. */
data class TimingLoop(
    val id: Long,
    val name: String = "",
    val distance: Double = 0.0,
    val latitude: Double,
    val longitude: Double,
    /** Hidden loops are left off the map. */
    val isHidden: Boolean = false,
    /** A loop where this app's own GPS tracking can start. */
    val isTracking: Boolean = false,
) {
    val latLng: LatLng get() = LatLng(latitude, longitude)
}
