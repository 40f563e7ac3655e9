/*
 * Lets the user pick a gender for the profile from a dialog and save it through the view model
 * shared with the other edit-profile screens. A pick, whether from the dialog or from
 * selectGender, writes the label into the field and hands the value to setGender. The save button
 * then calls saveGender without arguments, so the model must already hold the choice. Observers
 * show the saving flag, the model's and the profile's gender, the validation error and the
 * can-save state, and the save event goes to a separate observer object.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.app.AlertDialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.observeNonNull
import app.extensions.viewBinding
import navigation.lazyNavController
import navigation.NavigationController
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileGenderBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.shared.data.model.Gender
import theme.ThemeColors
import androidx.lifecycle.n_2

@AndroidEntryPoint
class SettingsEditProfileGenderFragment :
    Hilt_SettingsEditProfileGenderFragment(R.layout.fragment_settings_edit_profile_gender) {

    val binding by viewBinding(FragmentSettingsEditProfileGenderBinding::bind)

    // Shared with the other edit-profile screens through the editProfile navigation graph
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Lazy, so findNavController runs only on the first back click, after the fragment is
     * attached, and callers read it through value.
     */
    @JvmField val navController = lazy { NavigationController(findNavController()) }

    /**
     * Holds every Gender value except the last declared one. The dialog rows and selectGender both
     * index into this list, so position 0 is its first gender.
     */
    @JvmField val genders = Gender.values().dropLast(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.value.navigateBack() }
        binding.saveButton.setOnClickListener { viewModel.saveGender() }

        // theme colors
        binding.loader.indeterminateTintList = ThemeColors.progressTint()
        binding.gender.setIconTint(ThemeColors.iconTint())

        // Builds a new dialog on each click, with rows that are the labels of genders in the same
        // order, so the clicked position picks genders[position].
        binding.gender.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setItems(genders.map { getString(it.labelResId) }.toTypedArray()) { _, position ->
                    val item = genders[position]
                    binding.gender.text = SpannableStringBuilder.valueOf(getString(item.labelResId))
                    viewModel.setGender(item)
                }
                .show()
        }

        // observers
        viewModel.saveEventLive.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        // A save that went through closes the screen.
        viewModel.saveEvent.observe(viewLifecycleOwner, n_2(this, 22))
        // A null gender leaves the current text as it is.
        viewModel.genderLive.observe(viewLifecycleOwner) {
            if (it != null) binding.gender.text = SpannableStringBuilder.valueOf(getString(it.labelResId))
        }
        viewModel.genderError.observe(viewLifecycleOwner) {
            if (it != null) binding.gender.error = getString(it)
            else binding.gender.error = null
        }
        viewModel.canSave.observeNonNull(viewLifecycleOwner) {
            binding.saveButton.isVisible = it != false
        }

        // Fills the field from the stored profile, and a null profile or gender leaves the text
        // unchanged.
        mainViewModel.profileLive.observe(viewLifecycleOwner) { profile ->
            profile?.gender?.let {
                binding.gender.text = SpannableStringBuilder.valueOf(getString(it.labelResId))
            }
        }
    }

    /** The gender at [index] of [genders] picked in the popup (app.click.GenderMenuListener). */
    fun selectGender(index: Int) {
        // The index must lie within genders, or this throws IndexOutOfBoundsException.
        val item = genders[index]
        binding.gender.text = SpannableStringBuilder.valueOf(getString(item.labelResId))
        viewModel.setGender(item)
    }

    /**
     * Holds the property references to binding, viewModel and mainViewModel, in that order.
     */
    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsEditProfileGenderFragment::binding, SettingsEditProfileGenderFragment::viewModel, SettingsEditProfileGenderFragment::mainViewModel)
    }
}
