package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Pagination

/** One page of ranking results; meta names the ranking and the linked participant's own result. */
data class RankingPagedCollection(
    val data: List<Participant> = emptyList(),
    val pagination: Pagination? = null,
    val meta: Meta? = null,
) {
    val participants: List<Participant> get() = data

    data class Meta(
        val name: String? = null,
        val participant: Participant? = null,
    )
}
