/*
 * Binds the name screen to the edit-profile view model that the editProfile graph shares. Each
 * change to the text writes the first or last name into the view model, and the save button calls
 * saveName. The view model's error and save streams flow back into the inputs. A successful save
 * asks the activity-wide MainViewModel to refresh the profile, and its names then fill both inputs
 * again.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

import app.article.FragmentObserver
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.extensions.addTextWatcher
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileNameBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import androidx.lifecycle.n_2

/** Edits the profile's first and last name; both are required. */
@AndroidEntryPoint
class SettingsEditProfileNameFragment :
    Hilt_SettingsEditProfileNameFragment(R.layout.fragment_settings_edit_profile_name) {

    val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)

    // Shared with the other edit-profile screens through the editProfile navigation graph
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    /**
     * Scoped to the activity, so the profile refreshed here is the one that other screens of the
     * activity observe.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * It is read through value only inside the back click, so the controller is resolved no
     * earlier than the first click.
     */
    @JvmField val navController = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.value.navigateUp() }
        // Every text change is written at once, so saveName works with whatever is typed at that
        // moment.
        binding.nameInput.editText.addTextWatcher { viewModel.firstName.value = it }
        binding.lastNameInput.editText.addTextWatcher { viewModel.lastName.value = it }
        binding.saveButton.setOnClickListener { viewModel.saveName() }

        // The save button and the loader take turns while a save runs.
        viewModel.saveEventLive.observe(viewLifecycleOwner, n_2(this, 23))
        viewModel.firstNameError.observe(viewLifecycleOwner) { binding.nameInput.setError(it) }
        viewModel.lastNameError.observe(viewLifecycleOwner) { binding.lastNameInput.setError(it) }
        // FragmentObserver and this lambda both observe saveEvent, and each of them gets every
        // emission.
        viewModel.saveEvent.observe(viewLifecycleOwner, FragmentObserver(this, 26))
        // Only true refreshes the profile; false leaves the shown names as they are.
        viewModel.saveEvent.observe(viewLifecycleOwner) { saved -> if (saved) mainViewModel.refreshProfile() }
        // This refills both inputs on each emission, including the one that follows the refresh
        // after a save.
        mainViewModel.profileLive.observe(viewLifecycleOwner) { profile ->
            binding.nameInput.setText(profile?.firstName)
            binding.lastNameInput.setText(profile?.lastName)
        }
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsEditProfileNameFragment::binding, SettingsEditProfileNameFragment::viewModel)
    }
}
