/*
 * A sponsor with its title, and an optional image and link.
 */
package nu.veldezo.event_core.data.model

data class Sponsor(
    val id: Long,
    val title: String = "",
    val imageUrl: String? = null,
    val url: String? = null,
)
