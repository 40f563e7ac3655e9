package splits

import nu.veldezo.event_core.data.model.SportSplits
import ui.splits.SplitsAdapter

/** A participant's splits list, as the Java observers hand it a new list: [adapter] shows it. */
class SplitAdapter(private val adapter: SplitsAdapter) {

    /** Shows [splits]; [committed] runs once the list is shown. */
    @Suppress("UNCHECKED_CAST")
    fun setSplits(splits: List<*>, committed: Runnable) = adapter.submitSplits(splits as List<SportSplits>, committed)
}
