package nu.veldezo.event_core.data.model

/** The header of an event's explore screen. */
data class ExploreHeaderComponent(
    val title: String = "",
    val subtitle: String? = null,
    val imageUrl: String? = null,
)
