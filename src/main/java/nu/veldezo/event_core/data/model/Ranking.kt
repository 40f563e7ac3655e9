/*
 * A ranking of a race; raceId is 0 when it is not given.
 */
package nu.veldezo.event_core.data.model

data class Ranking(
    @JvmField val id: Long,
    @JvmField val raceId: Long = 0,
    val name: String = "",
    @JvmField val filterable: Boolean = false,
)
