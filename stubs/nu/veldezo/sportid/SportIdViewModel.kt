/*
 * Stand-in for the sign-in module's view model of its login, register and forgot-password screens
 * (nu.veldezo.sportid is not served). Fields are checked here, the service does the rest.
 */
package nu.veldezo.sportid

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.data.SportIdApi
import nu.veldezo.sportid.data.SportIdService
import nu.veldezo.sportid.login.LoginState
import nu.veldezo.sportid.register.RegisterResult

class SportIdViewModel(
    private val service: SportIdService,
    settings: SharedPreferences,
) : ViewModel() {
    var email = ""
    var password = ""
    var name = ""

    @JvmField val emailError = MutableLiveData<Int?>()
    @JvmField val passwordError = MutableLiveData<Int?>()
    @JvmField val nameError = MutableLiveData<Int?>()
    @JvmField val termsError = MutableLiveData<Int?>()
    @JvmField val loading = MutableLiveData(false)
    @JvmField val loginState = MutableLiveData<LoginState>()
    @JvmField val registerResult = MutableLiveData<RegisterResult>()
    @JvmField val resetDone = MutableLiveData<Boolean>()
    @JvmField val error = MutableLiveData<NetworkError>()
    @JvmField val accepted = MutableLiveData(false)

    /** Choices made on the register screen; they are saved when the registration succeeds. */
    @JvmField val preferences: SharedPreferences.Editor = settings.edit()

    fun setAccepted(accepted: Boolean) {
        this.accepted.value = accepted
    }

    fun setChecked(checked: Boolean) = setAccepted(checked)

    fun login() {
        if (checkEmail() and checkPassword()) {
            launchLoading {
                loginState.value = service.login(email, password)
            }
        }
    }

    fun register() {
        val nameOk = name.isNotBlank().also { nameError.value = if (it) null else R.string.sportid_error_name }
        val acceptedOk = (accepted.value == true).also { termsError.value = if (it) null else R.string.sportid_error_terms }
        if (nameOk and checkEmail() and checkPassword() and acceptedOk) {
            launchLoading {
                val failure = service.register(name, email, password)
                if (failure == null) {
                    preferences.apply()
                    registerResult.value = RegisterResult.Success
                } else {
                    error.value = failure
                }
            }
        }
    }

    fun resetPassword() {
        if (checkEmail()) {
            launchLoading {
                val failure = service.resetPassword(email)
                if (failure == null) resetDone.value = true else error.value = failure
            }
        }
    }

    private fun launchLoading(block: suspend () -> Unit) {
        loading.value = true
        viewModelScope.launch {
            try {
                block()
            } finally {
                loading.value = false
            }
        }
    }

    private fun checkEmail() = SportIdApi.isEmail(email).also { emailError.value = if (it) null else R.string.sportid_error_email }

    private fun checkPassword() = SportIdApi.isPassword(password).also { passwordError.value = if (it) null else R.string.sportid_error_password }
}
