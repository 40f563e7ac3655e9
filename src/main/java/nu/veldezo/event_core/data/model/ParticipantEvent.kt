package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** The event a participant takes part in, as the following list includes it. */
data class ParticipantEvent(
    val eventId: Long,
    val name: String = "",
    val startDate: ZonedDateTime? = null,
)
