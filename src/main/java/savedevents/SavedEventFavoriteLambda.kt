/*
 * A favorite-toggle handler for saved events that delegates to the shared main view model with the
 * fragment's context.
 */
package savedevents

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventFavoriteLambda(
    val fragment: SavedEventsFragment,
) : (Event) -> Unit {
    override fun invoke(event: Event) {
        fragment.mainViewModel.toggleFavoriteEvent(fragment.requireContext(), event)
    }
}
