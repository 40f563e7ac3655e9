/*
 * Flips the follow state of a participant, unfollowing when currently following and following
 * otherwise. The repository's updated participant is then posted to the view model.
 */
package main

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

class ToggleFollowParticipantCoroutine(
    val viewModel: MainViewModel,
    val participant: Participant,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.participantRepository
        val result = if (participant.following) {
            repository.unfollowParticipant(participant.id)
        } else {
            repository.followParticipant(participant.id, null)
        }
        val updatedParticipant = result.dataOrNull()
        // Nothing is posted on failure, so observers keep the state from before the toggle.
        if (updatedParticipant != null) {
            viewModel.followedParticipant.postValue(updatedParticipant)
        }
    }
}
