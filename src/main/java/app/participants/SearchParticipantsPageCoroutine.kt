package app.participants

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel

suspend fun SearchParticipantsViewModel.searchParticipantsPage(url: String) {
    // If no data comes back, the current list stays unchanged.
    repository.getParticipantsPage(url).dataOrNull()?.let { collection ->
        appendPage(collection)
    }
}

/** The next page of a search as a launch runs it: [searchParticipantsPage] of [url]. */
class SearchParticipantsPageCoroutine(
    private val viewModel: SearchParticipantsViewModel,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.searchParticipantsPage(url)
}
