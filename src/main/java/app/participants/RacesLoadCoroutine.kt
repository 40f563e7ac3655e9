package app.participants

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.loadRaces() {
    // Marks the request as started before the races are fetched.
    beforeRequest()
    raceRepository.getRaces().dataOrNull()
}
