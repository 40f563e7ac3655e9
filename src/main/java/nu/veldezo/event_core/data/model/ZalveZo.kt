package nu.veldezo.event_core.data.model

/** A saved ranking filter: for ranking [id], the chosen value of each filter option by key. */
data class ZalveZo(
    val id: Long,
    val eventId: Long,
    val name: String,
    val filters: Map<String, String>,
) {
    @JvmField val selections: Map<String, String> = filters

    @JvmField val value: Map<String, String> = filters
}
