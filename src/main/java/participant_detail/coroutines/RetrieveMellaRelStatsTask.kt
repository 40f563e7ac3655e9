/*
 * Starts a coroutine in the view model's own scope that waits half a second and then asks the
 * participants repository for this participant's MellaRel stats.
 */
package participant_detail.coroutines

import androidx.lifecycle.viewModelScope
import app.extensions.dataOrNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

fun ParticipantDetailViewModel.retrieveMellaRelStats(participantId: Long) {
    // The call returns at once, and the coroutine is cancelled when the view model's scope is
    // cleared.
    viewModelScope.launch {
        delay(500)
        participantsRepository.getMellaRelStats(participantId).dataOrNull()
    }
}

/** The view model starts the multi-sport stats retrieval under this name. */
fun RetrieveMellaRelStatsTask(viewModel: ParticipantDetailViewModel, participantId: Long) =
    viewModel.retrieveMellaRelStats(participantId)
