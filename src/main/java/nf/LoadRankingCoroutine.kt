package nf

import app.extensions.dataOrNull
import jd.ParticipantResult
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import kotlin.coroutines.Continuation

/**
 * While the race runs: loads the race again, so its state is current, and posts the participant's
 * result with that state to [RankingViewModel.raceWithState].
 */
class LoadRankingCoroutine(
    private val viewModel: RankingViewModel,
    private val participant: Participant,
    private val race: Race,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val current = viewModel.raceRepository.refreshRace(race.id).dataOrNull() ?: race
        viewModel.raceWithState.value = Pair(ParticipantResult(participant, current), current.state)
    }
}
