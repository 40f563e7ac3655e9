/*
 * For a tapped key, finds the first matching item in the adapter's current list and passes its
 * value, or null, to onFilterChanged.
 */
package zalvezo

import nu.veldezo.event_core.data.model.FilterScreenType

class FilterScreenUpdateHandler(private val adapter: FilterItemAdapter) : (String, FilterScreenType) -> Unit {

    override fun invoke(key: String, screen: FilterScreenType) {
        val value = adapter.currentList.firstOrNull { item ->
            item.filterOption.key == key
        }?.filterValue

        adapter.onFilterChanged(key, value, screen)
    }
}
