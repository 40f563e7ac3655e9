package handlers

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel
import kotlin.coroutines.Continuation

/** The filter sheet's apply, as its click handler launches it: the chosen filter becomes the confirmed one and is stored. */
class FilterCoroutine(
    private val viewModel: EventFilterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventFilterRepository.confirmResult().join()
    }
}
