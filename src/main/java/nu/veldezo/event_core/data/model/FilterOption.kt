package nu.veldezo.event_core.data.model

/**
 * A row of a filter screen: the value it sets is stored under [key]. Choices are [options] for a
 * TEXT_PICKER, and [startRange] to [endRange] for a slider.
 */
data class FilterOption(
    @JvmField val key: String,
    val title: String,
    val hint: String? = null,
    val type: FilterType,
    val options: List<TextOption>? = null,
    val startRange: Double? = null,
    val endRange: Double? = null,
    val position: Int = 0,
) {
    @JvmField val id: String = key

    @JvmField val name: String = title
}
