/*
 * Shows the appearance setting with a back button, and lets the user choose a night mode from a
 * dialog listing every AppAppearance. A choice is saved as an int under "dark_mode_setting",
 * applied through AppCompatDelegate and pushed into the view model's appearanceLiveData. The
 * observer on appearanceData then refreshes the options and the selected index in the view.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding
import preferences.UnitPreferences
import theme.ThemeColors
import com.mylaps.eventapp.euroeyescyclassics2021.R

@AndroidEntryPoint
class SettingsAppearanceFragment : Fragment(R.layout.fragment_settings_appearance) {
    val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)
    val viewModel: SettingsAppearanceViewModel by viewModels()
    val navController by lazyNavController()

    /**
     * The dialog items, the option list and the selected index all come from this one array in
     * enum order, so an index from the view maps straight back to an entry here.
     */
    private val appearances = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            navController.navigateUp()
        }
        binding.appearance.iconTint = ThemeColors.iconTint

        binding.appearance.setOnClickListener {
            // Let the user pick one of the appearances
            AlertDialog.Builder(requireContext())
                .setItems(appearances.map { it.optionName.asString(requireContext()) }.toTypedArray()) { _, which ->
                    val appearance = appearances[which]
                    // Update shared prefs
                    UnitPreferences.defaultPreferences.edit()
                        .putInt("dark_mode_setting", appearance.setting)
                        .apply()
                    // Changing the default night mode can recreate started activities, which is
                    // why the choice is saved to preferences before this call.
                    AppCompatDelegate.setDefaultNightMode(appearance.setting)
                    // The screen shows the stored choice.
                    viewModel.appearanceLiveData.value = appearance
                }
                .show()
        }

        // Observe the changed appearance to update the options
        viewModel.appearanceData.observe(viewLifecycleOwner) {
            binding.appearance.setOptions(appearances.map { it.optionName.asString(requireContext()) })
            // The observed value always comes from AppAppearance.values(), so indexOf finds it at
            // the same position the options list uses.
            binding.appearance.setSelectedItem(appearances.indexOf(it))
        }
    }

    /** Applies the appearance at [index] of [appearances], as the appearance popup's items give it. */
    fun selectAppearance(index: Int) {
        // Applies and saves the appearance like the dialog does, but it leaves appearanceLiveData
        // as it was, so the shown selection does not change.
        val appearance = appearances[index]
        UnitPreferences.defaultPreferences.edit().putInt("dark_mode_setting", appearance.setting).apply()
        AppCompatDelegate.setDefaultNightMode(appearance.setting)
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsAppearanceFragment::binding, SettingsAppearanceFragment::viewModel, SettingsAppearanceFragment::navController)
    }
}
