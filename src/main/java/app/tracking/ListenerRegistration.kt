package app.tracking

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the value delivered to the callback.
 */
class ListenerRegistration(private val continuation: CancellableContinuation<n4.a_2>) : n4.b_2 {
    override fun a(value: n4.a_2) {
        // Resuming twice throws IllegalStateException, so the callback must fire at most once.
        continuation.resume(value)
    }
}
