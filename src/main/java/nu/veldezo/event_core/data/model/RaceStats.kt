/*
 * Counts and records of a race; each one is null, not zero, when the server leaves it out.
 */
package nu.veldezo.event_core.data.model

data class RaceStats(
    @JvmField val participants: Int? = null,
    @JvmField val starters: Int? = null,
    @JvmField val finishers: Int? = null,
    val males: Int? = null,
    val females: Int? = null,
    @JvmField val recordMen: String? = null,
    @JvmField val recordWomen: String? = null,
)
