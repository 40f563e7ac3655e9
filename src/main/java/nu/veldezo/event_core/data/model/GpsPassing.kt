package nu.veldezo.event_core.data.model

/** A position of this device's own tracking session, sent to the server. */
data class GpsPassing(
    val participantId: Long,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val accuracy: Float? = null,
)
