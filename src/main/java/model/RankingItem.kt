package model

import nu.veldezo.event_core.data.model.Ranking

/** A ranking of the ranking list, and whether it is the one shown. */
data class RankingItem(
    val ranking: Ranking,
    val selected: Boolean,
)
