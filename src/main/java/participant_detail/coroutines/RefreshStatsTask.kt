package participant_detail.coroutines

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Copy the Participant object, so that the LiveData receives a new instance.
 */
suspend fun ParticipantDetailViewModel.refreshStats(): Participant? {
    // Null when no participant is loaded yet.
    return participant.value?.copy()
}
