/*
 * Pairs a filter option with its current value, which may be null.
 */
package zalvezo

import nu.veldezo.event_core.data.model.FilterOption

data class FilterItemData(
    val filterOption: FilterOption,
    @JvmField
    val filterValue: String?,
)
