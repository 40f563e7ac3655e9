/*
 * Bridges the map-loaded callback to a suspended coroutine: once the map finishes loading, the
 * continuation resumes with Unit.
 */
package app.tracking

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] once the callback fires.
 */
class ContinuationCallback(private val continuation: Continuation<Unit>) : com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        continuation.resume(Unit)
    }
}
