/*
 * Returns a suspend block that, once launched in a scope, runs the view model's marker animation.
 */
package app.tracking

import app.map.MapMarker
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

fun TrackingViewModel.animateMarkerCoroutine(marker: MapMarker): suspend CoroutineScope.() -> Unit = {
    trackingManager.animateMarker(marker)
}
