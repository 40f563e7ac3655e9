package ch

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nu.veldezo.event_core.data.model.TimingLoop

/** Draws races on a map. */
object MapHelper {

    /**
     * Puts a race on [map]: a marker for each timing loop that is not hidden (what was on the map
     * goes). [boundsCallback] runs once the map has loaded, when its size is known, so that the
     * caller can fit the camera to the [route]. Nothing happens without a map.
     */
    @Suppress("UNUSED_PARAMETER")
    fun drawRace(context: Context, map: GoogleMap?, loops: List<TimingLoop>, route: List<LatLng>, boundsCallback: () -> Unit) {
        map ?: return
        map.clear()
        loops.filter { !it.isHidden }.forEach { loop ->
            map.addMarker(MarkerOptions().position(loop.latLng).title(loop.name))
        }
        map.setOnMapLoadedCallback { boundsCallback() }
    }
}
