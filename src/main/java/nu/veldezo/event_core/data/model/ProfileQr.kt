package nu.veldezo.event_core.data.model

/** What a profile's QR code holds: the participant and a token that proves it. */
data class ProfileQr(
    val id: Long,
    val token: String,
)
