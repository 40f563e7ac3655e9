package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.mirror
import base.BaseViewModel
import com.mylaps.eventapp.euroeyescyclassics2021.R
import repository.ProfileRepository

class SettingsPinCodeViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    /**
     * Null until the first digit, and the fragment treats null as empty.
     */
    var pinCode: String? = null

    override val loadingState = MutableLiveData<Boolean>()
    val isLoading = loadingState.mirror()

    val statusTextId = MutableLiveData(R.string.settings_pin_code_status_first_entry)
    /**
     * Same object as statusTextId, exposed as read-only LiveData.
     */
    val statusText: LiveData<Int> = statusTextId

    /** Set once the PIN screen is done: it closes. */
    val navigateBack = MutableLiveData<Boolean>()

    /** The current pin code, typed in a text field before a new one (ActionClickListener 5); null until then. */
    var oldPin: Int? = null

    /** A message about the entered code, shown in place of the status. */
    val message = MutableLiveData<String>()

    /** The code typed so far, as the screen's dots show it; the screen's observer (n_2 24) checks a complete one (VerifyPinCodeTask). */
    val pinCodeLive = MutableLiveData<String>()

    /** Each digit typed (and the keypad's confirm, ClickHandler): hands the code on to [pinCodeLive]. */
    fun handleClick() {
        pinCodeLive.value = pinCode ?: ""
    }

    /** The PIN code was confirmed: the account is saved as private. */
    suspend fun updatePrivate() = profileRepository.updatePrivate(true, null)
}
