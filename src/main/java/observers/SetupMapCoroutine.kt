/*
 * Initialises the map, then observes race info for the view's lifetime. For each non-null race it
 * draws the timing loops and route points and hides the race loader. When drawing calls back, the
 * camera is fitted to bounds built from every route point.
 */
package observers

import android.view.View
import androidx.lifecycle.Observer
import app.extensions.dpToPx
import bb.BitmapExt
import ch.MapHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

suspend fun ShareResultFragment.setupMapCoroutine(scope: CoroutineScope) {
    initMap()
    // Throws CancellationException if the scope was cancelled while the map was initialising, so
    // no observer is registered after that.
    scope.ensureActive()

    viewModel.raceInfo.observe(viewLifecycleOwner, object : Observer<Race?> {
        override fun onChanged(race: Race?) {
            if (race == null) return

            val loops = race.timingLoops
            val points = race.latLngs()

            MapHelper.drawRace(requireContext(), mapHolder, loops, points, boundsCallback = {
                // Fit the camera around the whole route
                val bounds = if (points.isEmpty()) {
                    // An empty route gives no bounds, because LatLngBounds.Builder cannot build
                    // from zero points.
                    null
                } else {
                    val builder = LatLngBounds.Builder()
                    for (point in points) {
                        builder.include(point)
                    }
                    builder.build()
                }

                if (bounds != null) {
                    // Keeps 24 dp of padding between the route bounds and the map edge.
                    mapHolder?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 24.dpToPx()))
                }
            })

            binding.raceLoader.visibility = View.GONE
        }
    })
}
