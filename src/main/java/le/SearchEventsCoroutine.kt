package le

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel
import kotlin.coroutines.Continuation

/** Searches the events for [query] and shows them on the search screen. */
class SearchEventsCoroutine(
    private val viewModel: SearchEventsViewModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.searchEvents(query)
}
