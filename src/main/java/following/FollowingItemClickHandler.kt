/*
 * Turns a tap on a followed entry into navigation: a participant uses its own directions, and a
 * participant event opens the event detail sheet for its event id.
 */
package following

import app.util.applyDirections
import navigation.actions.ActionEventDetailSheet
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Single responsibility: navigate to the screen of the given participant or participant event.
 */
class FollowingItemClickHandler(private val fragment: FollowingFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // Any other item type matches no branch, so the tap does nothing.
        when (item) {
            is Participant -> fragment.navController.applyDirections(item.toDirections())
            is ParticipantEvent -> fragment.navController.applyDirections(
                ActionEventDetailSheet(item.eventId)
            )
        }
    }
}
