/*
 * Lets the user change the profile email on a screen that shares its view model with the other
 * edit-profile screens. Each edit of the field is sent to setEmail, while the save button passes
 * the field's current text to saveEmail. Observers mirror the model's saving flag, validation
 * error and can-save state onto the loader, the field and the button. The field is filled from the
 * activity-wide profile.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.addTextWatcher
import app.extensions.observeNonNull
import app.extensions.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileEmailBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ThemeColors

@AndroidEntryPoint
class SettingsEditProfileEmailFragment :
    Hilt_SettingsEditProfileEmailFragment(R.layout.fragment_settings_edit_profile_email) {

    /**
     * The getter is renamed so that it does not clash on the JVM with the explicit getBinding
     * function below.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentSettingsEditProfileEmailBinding::bind)

    // Shared with the other edit-profile screens through the editProfile navigation graph
    @get:JvmName("viewModelProperty")
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val mainViewModel: MainViewModel by activityViewModels()

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        // Pushes each change of the text to the shared model, apart from the save click, which
        // reads the field again.
        binding.email.editText.addTextWatcher { text -> viewModel.setEmail(text) }

        binding.saveButton.setOnClickListener { viewModel.saveEmail(binding.email.editText.text.toString()) }

        // Theme colors
        binding.loader.indeterminateTintList = ThemeColors.progressTint()

        // Observers
        viewModel.saveEventLive.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        viewModel.emailError.observe(viewLifecycleOwner) {
            // The error arrives as a string resource id, and null clears the field's error.
            if (it != null) binding.email.error = getString(it)
            else binding.email.error = null
        }
        viewModel.canSave.observeNonNull(viewLifecycleOwner) {
            // Only a true value shows the button, and false hides it.
            binding.saveButton.isVisible = it != false
        }

        // Profile
        mainViewModel.profileLive.observe(viewLifecycleOwner) { profile ->
            binding.email.editText.setText(profile?.email)
        }
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
