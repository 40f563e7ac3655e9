/*
 * Hands the ready GoogleMap to a suspended coroutine by resuming its cancellable continuation with
 * the map instance.
 */
package observers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyListener(private val continuation: CancellableContinuation<GoogleMap>) :
    OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        continuation.resume(googleMap)
    }
}
