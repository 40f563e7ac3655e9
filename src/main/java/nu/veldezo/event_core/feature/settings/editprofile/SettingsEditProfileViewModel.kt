package nu.veldezo.event_core.feature.settings.editprofile

import analytics.Analytics
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.editprofile.UpdateDateOfBirthCoroutine
import app.extensions.dataOrNull
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.launch
import app.editprofile.UpdateNameCoroutine
import profileupdate.UpdateEmailLambda
import profileupdate.UpdatePasswordLambda
import profileupdate.UpdateRoleLambda
import profileupdate.updateGender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import base.BaseViewModel
import country.Country
import app.extensions.mirror
import java.time.LocalDate
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import repository.ProfileRepository
import utils.formatLocalized

class SettingsEditProfileViewModel(
    val profileRepository: ProfileRepository,
    val analytics: Analytics
) : BaseViewModel() {

    /**
     * Each editable field pairs its value with an error LiveData; null means the field has no
     * error.
     */
    val firstName = MutableLiveData<String>()
    private val _firstNameError = MutableLiveData<Int?>()
    val firstNameError: LiveData<Int?> = _firstNameError

    val lastName = MutableLiveData<String>()
    private val _lastNameError = MutableLiveData<Int?>()
    val lastNameError: LiveData<Int?> = _lastNameError

    /**
     * Birth date, country, gender and role are read-only from outside; only role has a setter
     * here.
     */
    private val _birthDate = MutableLiveData<LocalDate?>()
    @JvmField
    val birthDate: LiveData<LocalDate?> = _birthDate
    /**
     * Null while no birth date is set; otherwise the date in the locale's short format.
     */
    val birthDateText = Transformations.map(birthDate) {
        it?.formatLocalized(
            FormatStyle.SHORT
        )
    }
    private val _birthDateError = MutableLiveData<Int?>()
    val birthDateError: LiveData<Int?> = _birthDateError

    val email = MutableLiveData<String>()
    private val _emailError = MutableLiveData<Int?>()
    val emailError: LiveData<Int?> = _emailError

    @JvmField
    val phone = MutableLiveData<String>()
    private val _phoneError = MutableLiveData<Int?>()
    val phoneError: LiveData<Int?> = _phoneError

    @JvmField
    val address = MutableLiveData<String>()
    private val _addressError = MutableLiveData<Int?>()
    val addressError: LiveData<Int?> = _addressError

    private val _country = MutableLiveData<Country?>()
    val country: LiveData<Country?> = _country
    private val _countryError = MutableLiveData<Int?>()
    val countryError: LiveData<Int?> = _countryError

    private val _gender = MutableLiveData<Gender?>()
    val gender: LiveData<Gender?> = _gender
    private val _genderError = MutableLiveData<Int?>()
    val genderError: LiveData<Int?> = _genderError

    private val _role = MutableLiveData<ProfileRole?>()
    val role: LiveData<ProfileRole?> = _role

    fun setRole(role: ProfileRole) {
        _role.value = role
    }

    private val emptyText = MutableLiveData("")

    private val _isSaving = MutableLiveData<Boolean>()
    val canSave = _isSaving.mirror()

    /** The loading flag, as this screen reads it. */
    val isLoading get() = loadingState

    /** True once a save went through. */
    val isSaving: MutableLiveData<Boolean> get() = _isSaving

    /**
     * The saves that go through while a field screen observes: each screen gets a fresh one, so a
     * save made on an earlier screen of the shared graph does not close the next one at once.
     */
    val saveEvent: LiveData<Boolean>
        get() = MediatorLiveData<Boolean>().apply {
            var skip = _isSaving.value != null
            addSource(_isSaving) { saved -> if (skip) skip = false else value = saved }
        }

    /** True while a save runs: the field screens show their loader. */
    val saveEventLive: LiveData<Boolean> get() = loadingState

    // The fields and their errors under the names the field screens and their handlers use.
    @JvmField val firstNameErrorMutable: MutableLiveData<Int?> = _firstNameError
    @JvmField val lastNameErrorMutable: MutableLiveData<Int?> = _lastNameError
    @JvmField val birthDateMutable: MutableLiveData<LocalDate?> = _birthDate
    @JvmField val birthDateErrorMutable: MutableLiveData<Int?> = _birthDateError
    val emailErrorMutable: MutableLiveData<Int?> get() = _emailError
    @JvmField val phoneErrorMutable: MutableLiveData<Int?> = _phoneError
    @JvmField val addressErrorMutable: MutableLiveData<Int?> = _addressError
    val genderLive: MutableLiveData<Gender?> get() = _gender
    val genderErrorMutable: MutableLiveData<Int?> get() = _genderError
    /** The saved country; only ever set to one. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val countryLive: LiveData<Country> = _country as LiveData<Country>
    @JvmField val countryErrorMutable: MutableLiveData<Int?> = _countryError
    val roleLive: MutableLiveData<ProfileRole?> get() = _role
    val selectedRole: LiveData<ProfileRole?> get() = _role

    /** The country picked on the country screen, saved by [saveCountry]. */
    val newCountry = MutableLiveData<Country?>()

    fun selectRole(role: ProfileRole) = setRole(role)

    fun setGender(gender: Gender) {
        _gender.value = gender
    }

    fun setEmail(text: String) {
        email.value = text
    }

    /** Saves [text] as the e-mail address when it is given and well-formed; else shows why not. */
    fun saveEmail(text: String) {
        email.value = text
        _emailError.value = when {
            text.isEmpty() -> R.string.register_email_error_required
            !Patterns.EMAIL_ADDRESS.matcher(text).matches() -> R.string.register_email_error_invalid
            else -> null
        }
        if (_emailError.value == null) viewModelScope.launch(block = UpdateEmailLambda(this, null))
    }

    /** Saves the chosen gender; without one, the gender error shows. */
    fun saveGender() {
        _genderError.value = if (_gender.value == null) R.string.signup_gender_error else null
        if (_genderError.value == null) viewModelScope.launch { updateGender() }
    }

    /** Saves the birth date once one is set; else the required error shows. */
    fun saveBirthDate() {
        _birthDateError.value = if (_birthDate.value == null) R.string.register_date_of_birth_error_required else null
        if (_birthDateError.value == null) viewModelScope.launch(block = UpdateDateOfBirthCoroutine(this, null))
    }

    /** Saves the picked country (its two-letter code); without one, the required error shows. */
    fun saveCountry() {
        val country = newCountry.value ?: _country.value
        _countryError.value = if (country == null) R.string.register_country_error_required else null
        if (country == null) return
        viewModelScope.launch {
            startLoading()
            profileRepository.updateProfile(mapOf("country" to country.alpha2)).dataOrNull()?.let {
                _country.value = country
                _isSaving.value = true
            }
            stopLoading()
        }
    }

    /** The role screen's loader and the message of a failed save. */
    val loadingUpdateRole: LiveData<Boolean> get() = loadingState
    val errorUpdateRole: LiveData<String> get() = error

    /** Saves the chosen role. */
    fun updateRole() {
        viewModelScope.launch(block = UpdateRoleLambda(this, null))
    }

    /** Saves both names once both are given; each missing one shows its required error. */
    fun saveName() {
        _firstNameError.value = if (firstName.value.isNullOrEmpty()) R.string.register_first_name_error_required else null
        _lastNameError.value = if (lastName.value.isNullOrEmpty()) R.string.register_last_name_error_required else null
        if (_firstNameError.value == null && _lastNameError.value == null) {
            viewModelScope.launch(block = UpdateNameCoroutine(this, null))
        }
    }

    /**
     * Changes the password: the current one ([phone]) and the new one ([address]) are each
     * required and at least 6 characters, counted without surrounding spaces.
     */
    fun savePassword() {
        _phoneError.value = passwordError(phone.value, R.string.change_password_current_error_required, R.string.change_password_current_error_min_6_chars)
        _addressError.value = passwordError(address.value, R.string.change_password_new_error_required, R.string.change_password_new_error_min_6_chars)
        if (_phoneError.value == null && _addressError.value == null) {
            viewModelScope.launch(block = UpdatePasswordLambda(this, null))
        }
    }

    private fun passwordError(password: String?, required: Int, tooShort: Int): Int? = when {
        password.isNullOrEmpty() -> required
        password.trim().length < 6 -> tooShort
        else -> null
    }
}
