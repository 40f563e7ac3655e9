/*
 * Refreshes a participant row's progress bar once a second, for as long as the calling coroutine
 * stays active.
 */
package app.participants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

suspend fun CoroutineScope.autoUpdateStats(viewHolder: GlobalParticipantViewHolder, participant: Participant) {
    while (isActive) {
        viewHolder.binding.progress.progress = participant.stats().progress()
        delay(1000)
    }
}
