package nu.veldezo.event_core.feature.settings.editprofile

import analytics.Analytics
import androidx.lifecycle.LiveData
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
    private val profileRepository: ProfileRepository,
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

    val phone = MutableLiveData<String>()
    private val _phoneError = MutableLiveData<Int?>()
    val phoneError: LiveData<Int?> = _phoneError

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
}
