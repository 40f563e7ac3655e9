/*
 * Calls beforeRequest and then fetches the races through the race repository; RacesLoadCoroutine
 * runs that call as a launchable block and ignores the scope and continuation it receives.
 */
package app.participants

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.loadRaces() {
    beforeRequest()
    raceRepository.getRaces().dataOrNull()
}

/** [loadRaces] as the block that FindParticipantsViewModel launches. */
class RacesLoadCoroutine(
    private val viewModel: FindParticipantsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.loadRaces()
    }
}
