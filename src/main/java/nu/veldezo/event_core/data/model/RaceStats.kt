package nu.veldezo.event_core.data.model

data class RaceStats(
    val participants: Int? = null,
    val starters: Int? = null,
    val finishers: Int? = null,
    val males: Int? = null,
    val females: Int? = null,
    val recordMen: String? = null,
    val recordWomen: String? = null,
)
