package app.ui

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment

/** Once the map is laid out, fits its camera to [bounds], a margin of 32dp around them. */
class MapBoundsFitter(
    private val fragment: EventsFilterMapFragment,
    private val bounds: LatLngBounds,
) : (View, Int, Int) -> Unit {
    override fun invoke(view: View, width: Int, height: Int) {
        val margin = (32 * view.resources.displayMetrics.density).toInt()
        fragment.googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, margin))
    }
}
