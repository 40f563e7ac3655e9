package app.tracking

import app.extensions.apiCall
import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Retrieves the [Poi]s for the given event from the [RaceRepository]
 */
suspend fun retrievePoisJob(viewModel: TrackingViewModel, eventId: Long) {
    // apiCall wraps getPois; the resulting data is dropped, not returned.
    viewModel.raceRepository.apiCall { getPois(eventId) }.dataOrNull()
}
