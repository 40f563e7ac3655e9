package nu.veldezo.event_core.data.model

/** The participants that this device follows, with the server's limit on how many it may. */
data class FollowingResponse(
    val participants: List<Participant> = emptyList(),
    val limit: Int? = null,
)
