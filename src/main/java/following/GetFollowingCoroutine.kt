package following

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.following.FollowingViewModel

/**
 * Starts the loading state, requests the followed items, then stops the loading state.
 */
suspend fun FollowingViewModel.getFollowing() {
    // If the fetch throws, stopLoading is not reached and loading stays on.
    startLoading()
    participantsRepository.fetchParticipants().dataOrNull()
    stopLoading()
}
