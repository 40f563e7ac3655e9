package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** The last passing of a followed participant at a timing loop. */
data class LivePassing(
    val participantId: Long,
    val type: String? = null,
    val loopName: String? = null,
    val distance: Double? = null,
    val time: ZonedDateTime? = null,
)
