package app.participants

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.participantsForRace(raceId: Long) {
    beforeRequest()
    // -1 means no race filter, so participants of all races load.
    participantsRepository.getParticipants(raceId = if (raceId == -1L) null else raceId)
        .dataOrNull()
        ?.let {
            appendPage(it, true)
        }
    afterRequest()
}
