package app.tracking

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the value delivered to the callback.
 */
class ListenerRegistration(private val continuation: CancellableContinuation<com.google.android.gms.maps.GoogleMap>) : com.google.android.gms.maps.OnMapReadyCallback {
    override fun onMapReady(value: com.google.android.gms.maps.GoogleMap) {
        // Resuming twice throws IllegalStateException, so the callback must fire at most once.
        continuation.resume(value)
    }
}
