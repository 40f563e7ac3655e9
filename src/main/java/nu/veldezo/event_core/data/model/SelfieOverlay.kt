/*
 * An overlay for selfies with a name and image; isDynamic defaults to false.
 */
package nu.veldezo.event_core.data.model

data class SelfieOverlay(
    val id: Long,
    val name: String = "",
    val imageUrl: String? = null,
    val isDynamic: Boolean = false,
)
