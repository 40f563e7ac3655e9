package app.participants

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel

suspend fun SearchParticipantsViewModel.searchParticipantsPage(url: String) {
    // If no data comes back, the current list stays unchanged.
    repository.getParticipantsPage(url).dataOrNull()?.let { collection ->
        appendPage(collection)
    }
}
