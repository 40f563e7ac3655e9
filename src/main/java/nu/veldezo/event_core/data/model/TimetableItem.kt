package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** An entry of a race's program. */
data class TimetableItem(
    val id: Long,
    val title: String = "",
    val description: String? = null,
    val startTime: ZonedDateTime? = null,
    val endTime: ZonedDateTime? = null,
    val location: String? = null,
)
