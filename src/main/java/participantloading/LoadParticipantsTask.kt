package participantloading

import app.participants.ParticipantsForRaceCoroutine
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import kotlin.coroutines.Continuation

/** Loads the participants of race [raceId] into [viewModel], launched when the chosen race changes. */
class LoadParticipantsTask(
    private val viewModel: FindParticipantsViewModel,
    private val raceId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = ParticipantsForRaceCoroutine(viewModel, raceId, null).invoke(scope)
}
