package app.tracking

import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Stops the GPS live tracking session.
 */
suspend fun stopGpsLiveTrackingJob(viewModel: TrackingViewModel) {
    // Called from sendStopSessionJob in its own coroutine on viewModelScope.
    viewModel.gpsLiveTrackingRepository.service.stopSession()
}
