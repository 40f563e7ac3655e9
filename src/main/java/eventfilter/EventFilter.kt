package eventfilter

import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import java.io.Serializable

/**
 * The filter of the events list, one value per row of the filter sheet (null: not set) and the
 * search text. [toFilters] writes it as the API's `filters` value.
 */
data class EventFilter(
    @JvmField val sport: List<Sport>? = null,
    @JvmField val date: DateRange? = null,
    /** The country's two-letter code. */
    @JvmField val country: String? = null,
    /** The lowest and highest distance of the pace slider. */
    @JvmField val distance: List<Float>? = null,
    @JvmField val state: RaceState? = null,
    val query: String? = null,
) : Serializable {
    fun hasActiveFilters(): Boolean =
        !sport.isNullOrEmpty() || date != null || country != null || distance != null || state != null

    /** "key:value" parts joined by commas, several values of a key by "|"; empty when nothing is set. */
    fun toFilters(): String = listOfNotNull(
        sport?.takeIf { it.isNotEmpty() }?.joinToString("|", "sport:") { it.key },
        country?.let { "country:$it" },
        date?.let { "from:${it.start.toLocalDate()}" },
        date?.end?.let { "to:${it.toLocalDate()}" },
        // The separators of the filters value would split the text.
        query?.replace(Regex("[,;|]"), " ")?.trim()?.takeIf { it.isNotEmpty() }?.let { "q:$it" },
    ).joinToString(",")
}
