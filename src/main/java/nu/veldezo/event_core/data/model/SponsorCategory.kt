/*
 * Groups sponsors under one name; both default to empty.
 */
package nu.veldezo.event_core.data.model

data class SponsorCategory(
    val name: String = "",
    val sponsors: List<Sponsor> = emptyList(),
)
