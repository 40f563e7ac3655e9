package cf

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel
import kotlin.coroutines.Continuation

/**
 * Follows the pin screen's participant with the typed [pinCode], launched in the view model's scope:
 * once followed, the screen goes on to the participant; a refused code shakes the input and is cleared.
 */
class SubmitPinCodeCoroutine(
    private val viewModel: FollowPinCodeViewModel,
    private val pinCode: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val participantId = viewModel.participantIdLiveData.value ?: return
        viewModel.showLoading()
        val result = viewModel.participantsRepository.followParticipant(participantId, mapOf("pin_code" to pinCode))
        viewModel.hideLoading()
        viewModel.resultLiveData.value = result
        if (result.data != null) {
            viewModel.navigationEvent.setValue(participantId)
        } else {
            viewModel.pinErrorLiveData.setValue(true)
            viewModel.clearDigits()
        }
    }
}
