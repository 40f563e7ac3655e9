package nu.veldezo.event_core.data.model

/** The detail of a widget. */
data class Shortcut(
    @JvmField val id: Long,
    val title: String = "",
    val text: String? = null,
    val type: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
)
