package app.tracking

import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Loads the profile's participant and the current race, then posts the GPS tracking data
 * for the race's first timing loop
 */
suspend fun startGpsTrackingJob(viewModel: TrackingViewModel, isLiveTracking: Boolean) {
    val profile = viewModel.profileRepository.getProfile()
    // Each missing piece returns silently, so no event is posted.
    val participant = profile?.participant ?: return

    // Falls back to -1 when no race id is set
    val race = viewModel.raceRepository.api.getRace(viewModel.raceIdTrigger.value ?: -1L) ?: return

    // Without timing loops nothing is posted; only the first loop is used.
    val timingLoop = race.timingLoops.firstOrNull() ?: return

    viewModel.events.postValue(GpsTrackingData(participant, race, timingLoop, isLiveTracking))
}
