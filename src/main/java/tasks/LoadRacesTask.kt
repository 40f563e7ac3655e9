package tasks

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import preferences.UnitPreferences
import kotlin.coroutines.Continuation

/**
 * Loads the current event's races for the ranking list and selects the race last viewed there
 * ("last_viewed_ranking_race"), else the first one.
 */
class LoadRacesTask(
    private val viewModel: RankingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startLoading()
        val races = viewModel.raceRepository.getRaces().dataOrNull()
        viewModel.stopLoading()
        if (races.isNullOrEmpty()) return
        val lastViewed = UnitPreferences.defaultPreferences.getLong("last_viewed_ranking_race", -1L)
        viewModel.selectRace((races.firstOrNull { it.id == lastViewed } ?: races.first()).id)
    }
}
