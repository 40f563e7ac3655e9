/*
 * Toggles an event's favorite flag through the repository and posts the returned event to the view
 * model. A failed call makes dataOrNull return null, so nothing is posted.
 */
package main

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel

class ToggleFavoriteEventCoroutine(
    val viewModel: MainViewModel,
    val event: Event,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updatedEvent = viewModel.eventRepository.toggleFavorite(event).dataOrNull()
        if (updatedEvent != null) {
            viewModel.toggledFavoriteEvent.postValue(updatedEvent)
        }
    }
}
