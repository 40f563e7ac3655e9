package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime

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
    /** The icon the loop's POI shows. */
    val icon: LoopIcon = LoopIcon(),
    /** When the loop is passed, for loops timed by the clock; null for others. */
    val timeOfDay: ZonedDateTime? = null,
    /** A loop whose timing this race shares with another race. */
    val sharedTiming: Boolean = false,
) {
    data class LoopIcon(val icon: Icon? = null)

    val latLng: LatLng get() = LatLng(latitude, longitude)
}
