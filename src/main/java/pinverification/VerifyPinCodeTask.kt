package pinverification

import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel
import kotlin.coroutines.Continuation

/**
 * Checks a typed four-digit PIN: the first entry is kept and asked again; a second entry that is
 * the same saves the account as private and closes the PIN screen, another one says so and starts over.
 */
class VerifyPinCodeTask(
    private val viewModel: SettingsPinCodeViewModel,
    private val pinCode: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val first = viewModel.oldPin
        viewModel.pinCode = null
        viewModel.pinCodeLive.value = ""
        when {
            first == null -> {
                viewModel.oldPin = pinCode.toInt()
                viewModel.statusTextId.value = R.string.settings_pin_code_status_repeat
            }
            first == pinCode.toInt() -> {
                viewModel.loadingState.value = true
                viewModel.updatePrivate()
                viewModel.loadingState.value = false
                viewModel.navigateBack.value = true
            }
            else -> {
                viewModel.oldPin = null
                viewModel.statusTextId.value = R.string.settings_pin_code_status_mismatch
            }
        }
    }
}
