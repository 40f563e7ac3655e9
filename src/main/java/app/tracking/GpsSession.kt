package app.tracking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

/** This device's GPS session for its participant's race; lastSeenPassingId is -1 before any passing. */
data class GpsSession(
    val lastSeenPassingId: Long = -1,
    val participant: Participant,
    val race: Race?,
    val lastPassing: LastGpsPassing,
    val gpsType: GpsTrackingService.Type,
)
