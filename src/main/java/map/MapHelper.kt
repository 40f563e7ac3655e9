package map

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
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
     * [route]; [card], the view that holds the map, is shown. Nothing is drawn without a map.
     */
    @JvmStatic
    @JvmOverloads
    fun showMap(context: Context, map: GoogleMap?, loops: List<TimingLoop>, route: List<Coordinate>, card: View? = null, animate: Boolean = false) {
        val points = route.map { LatLng(it.latitude, it.longitude) }
        card?.isVisible = true
        ch.MapHelper.drawRace(context, map, loops, points) {
            if (map == null || points.isEmpty()) return@drawRace
            val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
            val update = CameraUpdateFactory.newLatLngBounds(bounds, 0)
            if (animate) map.animateCamera(update) else map.moveCamera(update)
        }
    }
}
