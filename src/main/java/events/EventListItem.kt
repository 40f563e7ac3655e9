package events

import nu.veldezo.event_core.data.model.Event

/** An event of the saved-events list; [consentView] shows the consent row under it. */
data class EventListItem(
    val event: Event,
    var consentView: Boolean = false,
)
