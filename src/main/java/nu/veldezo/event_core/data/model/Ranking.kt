package nu.veldezo.event_core.data.model

data class Ranking(
    val id: Long,
    val raceId: Long = 0,
    val name: String = "",
    val filterable: Boolean = false,
)
