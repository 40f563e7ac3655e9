/*
 * A click handler for saved events that navigates to the detail sheet for the clicked event's id
 * through UiUtils.navigateSafe.
 */
package savedevents

import app.util.UiUtils
import navigation.actions.ActionEventDetailSheet
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class OpenSavedEventLambda(
    val fragment: SavedEventsFragment,
) : (Event) -> Unit {
    override fun invoke(event: Event) {
        UiUtils.navigateSafe(fragment.navController, ActionEventDetailSheet(event.id))
    }
}
