/*
 * Fetches the favorites page at the given URL and replaces the view model's pagination with that
 * page's, so the next load-more follows its next link. A failed request leaves the pagination
 * unchanged.
 */
package savedevents

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel

class RetrieveNextPageCoroutine(
    val viewModel: SavedEventsViewModel,
    val nextPageUrl: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collection = viewModel.eventRepository.getFavoritesPage(nextPageUrl).dataOrNull()
        if (collection != null) {
            viewModel.pagination = collection.pagination
        }
    }
}
