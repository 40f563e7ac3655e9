package nu.veldezo.event_core.data.model

/** The event's own app, as the server includes it with getEventWithDetails. */
data class Application(
    val id: Long? = null,
    @JvmField val url: String? = null,
)
