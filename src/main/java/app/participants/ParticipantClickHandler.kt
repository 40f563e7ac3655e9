/*
 * Navigates from the find participants screen to the destination a clicked Participant gives;
 * clicks on any other item type are ignored.
 */
package app.participants

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import app.util.applyDirections

class ParticipantClickHandler(
    private val fragment: FindParticipantsFragment,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is Participant) {
            fragment.navController.applyDirections(item.toDirections())
        }
    }
}
