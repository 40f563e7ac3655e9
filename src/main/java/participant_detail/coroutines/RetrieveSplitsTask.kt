package participant_detail.coroutines

import androidx.lifecycle.viewModelScope
import app.extensions.dataOrNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Retrieve the Splits by ParticipantId
 */
fun ParticipantDetailViewModel.retrieveSplits(participantId: Long) {
    viewModelScope.launch { // participant splits
        // Waits half a second before the splits request, like the multi-sport request.
        delay(500)
        participantsRepository.getSplits(participantId).dataOrNull()
    }
}

/** The view model starts the splits retrieval under this name. */
fun RetrieveSplitsTask(viewModel: ParticipantDetailViewModel, participantId: Long) = viewModel.retrieveSplits(participantId)
