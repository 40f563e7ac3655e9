/*
 * Lets the user pick a profile country from a single-choice dialog and save it through the
 * edit-profile view model shared across the editProfile navigation graph. Tapping the field opens
 * the dialog with the current pending choice preselected, and a pick is written into newCountry.
 * Observers copy the displayed country, its error and the save-enabled state onto the views. When
 * saveEvent emits true, the screen pops back and asks the activity-scoped MainViewModel to refresh
 * the profile, and profile emissions reapply the night mode.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.extensions.observeNonNull as observeChanges
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import nl.darkbyte.country_data.Countries
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ThemeColors

@AndroidEntryPoint
class SettingsEditProfileCountryFragment : Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    /**
     * The JVM getter is renamed because a plain `binding` property would generate getBinding(),
     * which would clash with the public getBinding() below.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    /**
     * Scoped to the R.id.editProfile graph, so the pending country and save state are shared with
     * the other destinations in that graph. The getter is renamed to avoid clashing with
     * getViewModel().
     */
    @get:JvmName("editViewModel")
    private val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    /**
     * Activity-scoped, so refreshProfile() reaches the same instance the rest of the activity
     * observes.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Renamed for the same reason as the binding getter: getNavController() is declared below.
     */
    @get:JvmName("navControllerProperty")
    private val navController by lazyNavController()

    // All countries except the "xx" placeholder, sorted by display name
    private val countries = Countries.all()
        .filter { it.alpha2 != "xx" }
        .sortedBy { it.displayCountry }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.popBackStack() }
        binding.saveButton.setOnClickListener { viewModel.saveCountry() }

        binding.loader.indeterminateTintList = ThemeColors.progressTint()
        binding.country.setIconTint(ThemeColors.tint())
        binding.country.setOnClickListener {
            // indexOfFirst gives -1 when newCountry is null or not in the list, and -1 as the
            // checked item leaves the dialog with nothing preselected.
            val selectedIndex = countries.indexOfFirst { it.alpha2 == viewModel.newCountry.value?.alpha2 }
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(countries.map { it.displayCountry }.toTypedArray(), selectedIndex) { dialog, which ->
                    viewModel.newCountry.value = countries[which]
                    // Single-choice items do not close the dialog by themselves, so it is
                    // dismissed after the pick is stored.
                    dialog.dismiss()
                }
                .show()
        }

        // Only a true emission leaves the screen; false leaves it open.
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            if (it) {
                navController.popBackStack()
                mainViewModel.refreshProfile()
            }
        }

        viewModel.countryLive.observe(viewLifecycleOwner) {
            // A country missing from the list, such as the filtered "xx" entry, gives -1.
            // getOrNull then returns null and the field keeps its previous text.
            val index = countries.indexOfFirst { country -> country.alpha2 == it.alpha2 }
            countries.getOrNull(index)?.let { country -> binding.country.setText(country.displayCountry) }
        }

        viewModel.countryError.observe(viewLifecycleOwner) {
            binding.country.translateError(it)
        }

        viewModel.canSave.observeChanges(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it
        }

        // A null profile is skipped. Each non-null emission resets the app-wide night mode from
        // the profile.
        mainViewModel.profileLive.observe(viewLifecycleOwner) {
            it?.let { profile ->
                AppCompatDelegate.setDefaultNightMode(profile.nightMode.mode)
            }
        }
    }

    /**
     * Holds references to the three delegated properties in a fixed order: binding, view model,
     * then nav controller.
     */
    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsEditProfileCountryFragment::binding, SettingsEditProfileCountryFragment::viewModel, SettingsEditProfileCountryFragment::navController)
    }

    /** The edit-profile view model, as the shared click handler reads it. */
    fun getViewModel(): SettingsEditProfileViewModel = viewModel

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [navController], as the shared Java code reads it. */
    fun getNavController() = navController
}
