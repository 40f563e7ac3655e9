/*
 * Starts a GPS live tracking session for the participant and race carried in the session
 * arguments, using the given GPS type, then invokes the completion callback.
 */
package app.tracking

import java.time.ZonedDateTime
import nu.veldezo.event_core.feature.tracking.TrackingViewModel
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

/**
 * Starts a GPS live tracking session and invokes [onStarted] afterwards
 */
suspend fun startGpsLiveTrackingJob(
    time: ZonedDateTime,
    sessionArgs: GpsTrackingData,
    gpsType: GpsTrackingService.Type,
    viewModel: TrackingViewModel,
    onStarted: () -> Unit
) {
    // The given time is stored as the session's last passing, keyed by the participant's number
    // rather than the participant's id.
    val lastPassing =
        LastGpsPassing(
            lastPassing = time,
            participant = sessionArgs.participant.number
        )

    viewModel.gpsLiveTrackingRepository.service.startSession(
        GpsSession(
            lastSeenPassingId = -1,
            participant = sessionArgs.participant,
            race = sessionArgs.race,
            lastPassing = lastPassing,
            gpsType = gpsType
        )
    )

    // Runs only after startSession has returned.
    onStarted()
}
