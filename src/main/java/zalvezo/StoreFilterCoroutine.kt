package zalvezo

import nu.veldezo.event_core.data.model.ZalveZo
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel

suspend fun ZalveZoViewModel.storeFilter(filter: ZalveZo) {
    // Only forwards to the repository's data source.
    repository.dataSource.storeFilter(filter)
}
