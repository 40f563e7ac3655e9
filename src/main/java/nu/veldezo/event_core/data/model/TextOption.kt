package nu.veldezo.event_core.data.model

/** A choice of a TEXT_PICKER filter: the value stored under the filter's key, and its label. */
data class TextOption(
    val key: String,
    val name: String,
)
