package nu.veldezo.event_core.feature.settings.editprofile.password

import app.article.FragmentObserver
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.extensions.addTextWatcher
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import kotlin.reflect.KProperty

/**
 * Changes the password: the current one and the new one, each of at least 6 characters. The view
 * model keeps them in its phone (current) and address (new) fields.
 */
@AndroidEntryPoint
class SettingsEditProfilePasswordFragment :
    Hilt_SettingsEditProfilePasswordFragment(R.layout.fragment_settings_edit_profile_password) {

    val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)

    // Shared with the other edit-profile screens through the editProfile navigation graph
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    @JvmField val navController = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.value.navigateUp() }
        binding.passwordInput.editText.addTextWatcher { viewModel.phone.value = it }
        binding.newPasswordInput.editText.addTextWatcher { viewModel.address.value = it }
        binding.saveButton.setOnClickListener { viewModel.savePassword() }

        // The save button and the loader take turns while a save runs.
        viewModel.saveEventLive.observe(viewLifecycleOwner) { saving ->
            binding.saveButton.isVisible = !saving
            binding.loader.isVisible = saving
        }
        viewModel.phoneError.observe(viewLifecycleOwner, FragmentObserver(this, 27))
        viewModel.addressError.observe(viewLifecycleOwner) { binding.newPasswordInput.setError(it) }
        viewModel.saveEvent.observe(viewLifecycleOwner) { saved ->
            if (saved) navController.value.navigateUp()
        }
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsEditProfilePasswordFragment::binding, SettingsEditProfilePasswordFragment::viewModel)
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any?>> = arrayOf(SettingsEditProfilePasswordFragment::binding)
    }
}
