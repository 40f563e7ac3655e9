package tasks

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import preferences.UnitPreferences
import kotlin.coroutines.Continuation

/**
 * Loads the rankings of a race for the ranking list and selects the ranking last viewed
 * ("last_viewed_ranking") when the race has it, else the first one.
 */
class LoadRaceRankingsTask(
    private val viewModel: RankingViewModel,
    private val raceId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startLoading()
        val rankings = viewModel.rankingRepository.getRankings(raceId).dataOrNull()
        viewModel.stopLoading()
        if (rankings == null) return
        viewModel.rankings.value = rankings
        val lastViewed = UnitPreferences.defaultPreferences.getLong("last_viewed_ranking", -1L)
        viewModel.selectRanking((rankings.firstOrNull { it.id == lastViewed } ?: rankings.firstOrNull())?.id)
    }
}
