/*
 * Refreshes the holder's status for the participant once a second until the scope is cancelled. If
 * cancellation comes while it waits, delay throws CancellationException.
 */
package app.participants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

suspend fun CoroutineScope.autoUpdateStats(
    holder: ParticipantViewHolder,
    participant: Participant
) {
    while (isActive) {
        holder.updateStatus(participant)
        delay(1_000)
    }
}
