package nu.veldezo.event_core.data.model

/** A profile's settings for one event: its start number, newsletter and notification channels. */
data class EventSettings(
    val startNumber: String? = null,
    val email: String? = null,
    val newsletter: Boolean = false,
    val raceUpdates: Boolean = true,
    val eventNews: Boolean = true,
    val liveTracking: Boolean = true,
)
