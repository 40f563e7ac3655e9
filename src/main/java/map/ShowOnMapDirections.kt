package map

import androidx.navigation.NavDirections
import navigation.actions.ActionTracking

/** The participant on the tracking map: [ActionTracking] under the name the participant screens use. */
class ShowOnMapDirections(participantId: Long, raceId: Long) : NavDirections by ActionTracking(participantId, raceId)
