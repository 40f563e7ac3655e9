/*
 * Loads the first page of favorite events and stores its total count and pagination on the view
 * model, between showLoading and hideLoading.
 */
package savedevents

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel

class RetrieveFavoritesCoroutine(
    val viewModel: SavedEventsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading()
        val collection = viewModel.eventRepository.getFavorites().dataOrNull()
        if (collection != null) {
            // A missing pagination block sets the total to 0. A failed request leaves both the
            // total and the pagination untouched.
            viewModel.total.value = collection.pagination?.total ?: 0
            viewModel.pagination = collection.pagination
        }
        viewModel.hideLoading()
    }
}
