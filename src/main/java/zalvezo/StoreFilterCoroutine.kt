package zalvezo

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.ZalveZo
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel
import kotlin.coroutines.Continuation

suspend fun ZalveZoViewModel.storeFilter(filter: ZalveZo) {
    // Only forwards to the repository's data source.
    repository.dataSource.storeFilter(filter)
}

/** Stores [filter], as the ranking filter's apply button launches it on the view model's scope. */
class StoreFilterCoroutine(
    private val viewModel: ZalveZoViewModel,
    private val filter: ZalveZo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.storeFilter(filter)
}
