package tracker

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import location.toLocation

/**
 * Matches the device's positions to a race route: the distance covered along [route] up to the
 * route point nearest the last position. Positions count only while its position listener is on.
 */
class DistanceTracker(private val route: List<LatLng>) {

    var listening = false
        private set

    /** Metres along the route to the point nearest the last position heard; null before any. */
    var distance: Double? = null
        private set

    fun updatePositionListener(enabled: Boolean) {
        listening = enabled
    }

    fun onPosition(position: Location) {
        if (!listening || route.isEmpty()) return
        val points = route.map { it.toLocation() }
        val nearest = points.indices.minByOrNull { points[it].distanceTo(position) } ?: return
        distance = (1..nearest).sumOf { points[it - 1].distanceTo(points[it]).toDouble() }
    }
}
