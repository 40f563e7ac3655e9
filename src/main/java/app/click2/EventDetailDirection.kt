package app.click2

import androidx.navigation.NavDirections
import participate.ParticipateDirections

/** The event detail sheet's way into its event: the event's own timeline, as [ParticipateDirections] goes. */
class EventDetailDirection(eventId: Long) : NavDirections by ParticipateDirections(eventId)
