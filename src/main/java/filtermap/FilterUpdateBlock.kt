package filtermap

import eventfilter.EventFilter
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel
import kotlin.coroutines.Continuation

/** A changed filter, as ObserverDispatcher 4 launches it: the map's events are loaded again with [filter]. */
class FilterUpdateBlock(
    private val viewModel: EventsFilterMapViewModel,
    private val filter: EventFilter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateFilter(filter)
}
