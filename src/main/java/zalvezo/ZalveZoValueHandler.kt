package zalvezo

import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment

/**
 * Single responsibility: keeps the map of selected filter values up to date.
 */
class ZalveZoValueHandler(private val fragment: ZalveZoFragment) : (String, String?) -> Unit {
    override fun invoke(key: String, value: String?) {
        // Edits a copy and assigns it back, so observers get a new map instance.
        val values = fragment.viewModel.selectedValues.value.orEmpty()
            .toMutableMap()
            .apply {
                // A null value removes the key instead of storing null.
                value?.let {
                    set(key, it)
                } ?: remove(key)
            }
        fragment.viewModel.selectedValues.value = values
    }
}
