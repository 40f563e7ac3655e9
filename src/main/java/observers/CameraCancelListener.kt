/*
 * Resumes the waiting continuation when the map finishes loading, so a suspended caller can go on.
 */
package observers

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CameraCancelListener(private val continuation: Continuation<Unit>) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        continuation.resume(Unit)
    }
}
