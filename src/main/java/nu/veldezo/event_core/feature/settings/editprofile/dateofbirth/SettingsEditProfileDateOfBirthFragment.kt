/*
 * Edits the profile birth date with a DatePickerDialog and saves it through the edit-profile view
 * model shared across the editProfile navigation graph. Tapping the field opens the dialog on the
 * pending date, or on today's date 21 years back if none is set. The fragment is the dialog's
 * listener, and onDateSet turns the picked values into a LocalDate stored in birthDateMutable.
 * Observers show the formatted date, its error and the save-enabled state. When saveEvent emits
 * true, the screen pops back, asks MainViewModel to refresh the profile, and profile emissions
 * reapply the night mode.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.extensions.observeNonNull as observeChanges
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.listeners.DateOfBirthFocusListener
import java.time.LocalDate
import java.util.Calendar
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ThemeColors

@AndroidEntryPoint
class SettingsEditProfileDateOfBirthFragment : Hilt_SettingsEditProfileDateOfBirthFragment(R.layout.fragment_settings_edit_profile_date_of_birth),
    DatePickerDialog.OnDateSetListener {

    /**
     * Renamed so the generated getter does not clash with the public getBinding() below.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)

    /**
     * Shared with the other destinations in the R.id.editProfile graph. Renamed to avoid clashing
     * with getViewModel().
     */
    @get:JvmName("editViewModel")
    private val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * No JVM rename is needed because the nav controller is exposed as getDependency(), not
     * getNavController().
     */
    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.popBackStack() }
        binding.saveButton.setOnClickListener { viewModel.saveBirthDate() }

        binding.loader.indeterminateTintList = ThemeColors.progressTint()
        binding.dateOfBirth.setIconTint(ThemeColors.tint())
        binding.dateOfBirth.setOnClickListener {
            // A pending date that is null falls back to 21 years before today, keeping today's
            // month and day.
            val date = viewModel.birthDateMutable.value ?: LocalDate.now().minusYears(21)
            // DatePickerDialog expects a zero-based month
            DatePickerDialog(requireContext(), this, date.year, date.monthValue - 1, date.dayOfMonth).show()
        }
        binding.dateOfBirth.onFocusChangeListener = DateOfBirthFocusListener(this)

        // Only true pops the screen and triggers a profile refresh.
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            if (it) {
                navController.popBackStack()
                mainViewModel.refreshProfile()
            }
        }

        viewModel.birthDateText.observe(viewLifecycleOwner) {
            binding.dateOfBirth.text = it
        }

        viewModel.birthDateError.observe(viewLifecycleOwner) {
            binding.dateOfBirth.translateError(it)
        }

        viewModel.canSave.observeChanges(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it
        }

        // Null profiles are ignored. Otherwise the app-wide night mode follows the profile
        // setting.
        mainViewModel.profileLive.observe(viewLifecycleOwner) {
            it?.let { profile ->
                AppCompatDelegate.setDefaultNightMode(profile.nightMode.mode)
            }
        }
    }

    /**
     * Called by the dialog opened above, because the fragment was passed as its listener. For
     * example, a picked month of 11 is stored as LocalDate month 12.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Calendar.getInstance().set(year, month, dayOfMonth, 0, 0, 0)
        binding.dateOfBirth.clearFocus()
        // DatePicker months are zero-based, LocalDate months start at 1
        viewModel.birthDateMutable.value = LocalDate.of(year, month + 1, dayOfMonth)
    }

    /**
     * The three delegated property references, in a fixed order: binding, view model, then nav
     * controller.
     */
    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsEditProfileDateOfBirthFragment::binding, SettingsEditProfileDateOfBirthFragment::viewModel, SettingsEditProfileDateOfBirthFragment::navController)
    }

    /** The screen's NavController, as the shared click listener (FragmentClickListener 22) reads it. */
    fun getDependency(): androidx.navigation.NavController = navController

    /** The edit-profile view model, as the shared Java handlers read it. */
    fun getViewModel(): SettingsEditProfileViewModel = viewModel

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding
}
