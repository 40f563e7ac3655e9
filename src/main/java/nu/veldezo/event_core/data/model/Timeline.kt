package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Pagination

/** One page of an event's timeline. */
data class Timeline(
    val updates: List<ListUpdate> = emptyList(),
    val header: List<TimelineHeaderComponent> = emptyList(),
    val shortcuts: List<ListShortcut> = emptyList(),
    val pagination: Pagination? = null,
)
