package nu.veldezo.event_core.gps_tracking

import java.time.ZonedDateTime

/** The last passing of a GPS session: when, and the participant's start number. */
data class LastGpsPassing(
    val lastPassing: ZonedDateTime,
    val participant: String?,
)
