/*
 * Fetches passings through the view model's live passing repository; the returned data is not
 * used.
 */
package app.tracking

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Retrieves the latest passings
 */
suspend fun retrievePassingsJob(viewModel: TrackingViewModel) {
    viewModel.livePassingRepository.getPassings().dataOrNull()
}
