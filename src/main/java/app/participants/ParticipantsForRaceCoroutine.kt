/*
 * Loads participants for one race, or with no race filter, between beforeRequest and afterRequest,
 * and appends the result with flag true; the class wraps the call as a launchable block.
 */
package app.participants

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.participantsForRace(raceId: Long) {
    beforeRequest()
    // A raceId of -1 becomes a null filter: -1 passes null, while 42 passes 42. A result without
    // data appends nothing, but afterRequest still runs.
    participantsRepository.getParticipants(raceId = if (raceId == -1L) null else raceId)
        .dataOrNull()
        ?.let {
            appendPage(it, true)
        }
    afterRequest()
}

/** [participantsForRace] as the block that FindParticipantsViewModel launches. */
class ParticipantsForRaceCoroutine(
    private val viewModel: FindParticipantsViewModel,
    private val raceId: Long,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.participantsForRace(raceId)
}
