package app.tracking

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] once the callback fires.
 */
class ContinuationCallback(private val continuation: Continuation<Unit>) : n4.a_2.d_2 {
    override fun a() {
        // A second call would resume again and throw IllegalStateException.
        continuation.resume(Unit)
    }
}
