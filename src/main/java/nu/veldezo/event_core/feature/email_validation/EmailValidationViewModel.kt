package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/**
 * Adds no state or behaviour beyond BaseViewModel.
 */
class EmailValidationViewModel : BaseViewModel() {

    /** True once the validation e-mail was sent again; resendEmail sets it under [emailVerified]. */
    val emailResendSuccess = MutableLiveData<Boolean>()

    val emailVerified: MutableLiveData<Boolean> get() = emailResendSuccess

    /** Any value closes the screen. */
    val validationConfirmed = MutableLiveData<Unit>()
}
