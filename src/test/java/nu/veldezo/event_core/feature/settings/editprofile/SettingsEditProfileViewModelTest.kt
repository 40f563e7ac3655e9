/*
 * Drives SettingsEditProfileViewModel against the stub server, one field screen's save at a time.
 * saved() clears isSaving, runs the save and waits until isSaving is true and loadingState is
 * false, which marks one finished save. fetched() then reads the stored profile back from the
 * stub. The second test feeds empty or malformed values, checks the error resource each field
 * reports, and checks that the profile was left as it was.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import country.Country
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profileupdate.UpdateRoleLambda
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors
import java.time.LocalDate

/** Each edit-profile field screen's save, as ViewModelFactory's case 40 builds the view model, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SettingsEditProfileViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val profiles by lazy { component.profileRepositoryProvider.get() }

    private val model by lazy {
        SettingsEditProfileViewModel(profiles, Analytics(component.apiServiceProvider.get(), 4)).also {
            // loadingState is observed so its value stays current for saved()'s wait.
            it.loadingState.observeForever {}
        }
    }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    @After
    fun clear() = ThemeColors.setEvent(null)

    private fun fetched() = runBlocking { profiles.fetchProfile() }.data!!.data

    /** Runs a field screen's save and waits until the view model reports it saved. */
    private fun saved(save: () -> Unit) {
        // Reset before each save; otherwise the true left by the previous save would end the wait
        // at once.
        model.isSaving.value = false
        save()
        awaitMain { model.isSaving.value == true && model.loadingState.value == false }
    }

    @Test
    fun eachFieldIsSavedOnTheProfile() {
        model.firstName.value = "Anna"
        model.lastName.value = "Jansen"
        saved { model.saveName() }
        saved { model.saveEmail("anna@example.org") }
        saved { model.setGender(Gender.OTHER); model.saveGender() }
        saved { model.birthDateMutable.value = LocalDate.of(1985, 6, 1); model.saveBirthDate() }
        saved { model.newCountry.value = Country("Belgium", "BE", "BEL", Continent.EUROPE, 0); model.saveCountry() }
        // Role saving is launched by running the UpdateRoleLambda block directly in
        // viewModelScope.
        saved { model.setRole(ProfileRole.SUPPORTER); model.viewModelScope.launch(block = UpdateRoleLambda(model, null)) }
        // savePassword reads phone and address, and neither appears among the profile fields
        // compared below.
        saved {
            model.phone.value = "harbour2021"
            model.address.value = "lighthouse2022"
            model.savePassword()
        }
        val profile = fetched()
        // Country is compared as its code, "BE".
        assertEquals(listOf("Anna", "Jansen", "anna@example.org", Gender.OTHER, LocalDate.of(1985, 6, 1), "BE", ProfileRole.SUPPORTER),
            listOf(profile.firstName, profile.lastName, profile.email, profile.gender, profile.dateOfBirth, profile.country, profile.role))
    }

    @Test
    fun missingFieldsAndMalformedAddressesAreNotSent() {
        // An empty value gives the required error; one with no "@" gives the invalid error.
        model.saveEmail("")
        assertEquals(R.string.register_email_error_required, model.emailError.value)
        model.saveEmail("anna.example.org")
        assertEquals(R.string.register_email_error_invalid, model.emailError.value)
        model.saveGender()
        model.saveBirthDate()
        model.saveCountry()
        // Only the last name is set, so first name reports required and last name has no error
        // (null).
        model.lastName.value = "Jansen"
        model.saveName()
        // With its spaces " harb " is six characters, yet the min-6 error is expected, so the
        // spaces don't count. address is left empty and reports the required error.
        model.phone.value = " harb "
        model.savePassword()
        assertEquals(listOf(R.string.signup_gender_error, R.string.register_date_of_birth_error_required, R.string.register_country_error_required,
            R.string.register_first_name_error_required, null, R.string.change_password_current_error_min_6_chars, R.string.change_password_new_error_required),
            listOf(model.genderError.value, model.birthDateError.value, model.countryError.value, model.firstNameError.value,
                model.lastNameError.value, model.phoneError.value, model.addressError.value))
        awaitMain { true }
        assertTrue(model.isSaving.value != true)
        // The stub profile's email is unchanged, so none of the invalid saves reached the server.
        assertEquals("sanne@example.org", fetched().email)
    }
}
