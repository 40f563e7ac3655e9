package share

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel
import observers.selfieClickedCoroutine
import kotlin.coroutines.Continuation

/** The share result screen's selfie check (selfieClickedCoroutine), as its click handler launches it on the view model's scope. */
class ShareResultCoroutine(
    private val viewModel: ShareResultViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.selfieClickedCoroutine()
}
