package participant_detail.coroutines

import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * The subtitle of the "during race" screen: the participant's race time, each second
 * ([startDuringTimer]); given to liveData as its block.
 */
class SubtitleLoader(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (LiveDataScope<String?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<String?>) = viewModel.startDuringTimer(scope)
}
