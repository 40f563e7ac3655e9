package gf

import errors.ErrorNotifier
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import kotlin.coroutines.Continuation

/**
 * Disconnects the start number from the profile in the current event, launched in the view
 * model's scope by the start number sheet's disconnect: the profile the server answers with
 * (no start number) becomes the state, and the input is cleared.
 */
class SaveStartNumber(
    private val viewModel: ProfileStartNumberViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startLoading()
        val response = viewModel.profileRepository.unlinkEventProfile()
        response.data?.let { profile ->
            viewModel.setStartNumber("")
            viewModel.updateFromProfile(profile)
        }
        response.error?.let(ErrorNotifier::showError)
        viewModel.hideLoading()
    }
}
