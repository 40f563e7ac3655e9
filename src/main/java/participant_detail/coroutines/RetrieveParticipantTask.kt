package participant_detail.coroutines

import androidx.lifecycle.viewModelScope
import app.extensions.dataOrNull
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Fetch the Participant object based on the ID.
 */
fun ParticipantDetailViewModel.retrieveParticipant(participantId: Long) {
    // Runs in viewModelScope, so it stops when that scope is cancelled.
    viewModelScope.launch { // participant details
        participantsRepository.getParticipant(participantId).dataOrNull()
    }
}
