package app.tracking

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Retrieves the following data from the participants repository
 */
suspend fun retrieveFollowingJob(viewModel: TrackingViewModel) {
    // The returned data is not kept; nothing is returned to the caller.
    viewModel.participantsRepository.getFollowing().dataOrNull()
}
