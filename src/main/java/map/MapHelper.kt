package map

import android.content.Context
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import nu.veldezo.event_core.data.model.Coordinate
import nu.veldezo.event_core.data.model.TimingLoop

/** Shows a race's route on a screen's map: its loops drawn, the camera fitted to the route. */
object MapHelper {

    /**
     * Draws [loops] on [map] (ch.MapHelper) and, once the map has loaded, fits the camera to
     * [route]. Nothing is drawn without a map. The caller shows or hides [card], the view that
     * holds the map.
     */
    @JvmStatic
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun showMap(context: Context, map: GoogleMap?, loops: List<TimingLoop>, route: List<Coordinate>, card: View? = null, animate: Boolean = false) {
        val points = route.map { LatLng(it.latitude, it.longitude) }
        ch.MapHelper.drawRace(context, map, loops, points) {
            if (map == null || points.isEmpty()) return@drawRace
            val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
            val update = CameraUpdateFactory.newLatLngBounds(bounds, 0)
            if (animate) map.animateCamera(update) else map.moveCamera(update)
        }
    }
}
