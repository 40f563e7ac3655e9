package newsletter

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel
import kotlin.coroutines.Continuation

/** The newsletter sheet's subscribe, as its click handler launches it. */
class SubscribeLambda(
    private val viewModel: NewsletterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.subscribe()
}
