/*
 * Resolves a participant for a deep link and publishes it on the view model, reading the local DAO
 * first and calling the repository only when that returns null.
 */
package main

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.main.MainViewModel

class ParticipantDeepLinkCoroutine(
    val viewModel: MainViewModel,
    val participantId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Prefer the locally stored participant, otherwise fetch it
        val participant = viewModel.participantRepository.participantDao.getById(participantId)
            ?: viewModel.participantRepository.getParticipant(participantId).dataOrNull()
        // If both lookups fail, nothing is posted and observers keep their previous value.
        if (participant != null) {
            viewModel.deepLinkParticipant.postValue(participant)
        }
    }
}
