package nu.veldezo.event_core.feature.main

import kotlinx.coroutines.CoroutineScope
import main.ParticipantDeepLinkCoroutine

/** Opens the participant of a deep link: the kept one, else the one the server returns. */
suspend fun CoroutineScope.openParticipantDeepLink(viewModel: MainViewModel, participantId: Long) =
    ParticipantDeepLinkCoroutine(viewModel, participantId).invoke(this)
