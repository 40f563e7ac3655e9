/*
 * Lets the user pick one of three profile roles on a numbered setup page and then continue. Toggle
 * clicks send a role to this page's view model, and its role LiveData decides which toggle is
 * checked, so the UI follows the stored state rather than the click. The Next button either
 * advances the wizard through the view model shared across the profile setup graph or, on the last
 * page, leaves for the profile screen.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.viewBinding
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentProfileSetupRoleBinding

/**
 * Profile setup page on which the user picks a [ProfileRole].
 */
@AndroidEntryPoint
class ProfileSetupRoleFragment : Hilt_ProfileSetupRoleFragment(R.layout.fragment_profile_setup_role) {

    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentProfileSetupRoleBinding::bind)

    @get:JvmName("viewModelProperty")
    private val viewModel: ProfileSetupRoleViewModel by viewModels()

    // Shared with the other pages of the profile setup navigation graph
    private val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Falls back to -1 only when there are no arguments at all; if arguments exist but lack the
     * page key, getInt returns 0.
     */
    private val pageNumber by lazy { arguments?.getInt(ARG_PAGE_NUMBER) ?: -1 }
    private val isLastPage by lazy { arguments?.getBoolean(ARG_IS_LAST_PAGE, false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With page number 2 the title reads "2. " followed by the localized role title.
        binding.title.text = "%d. %s".format(pageNumber, getString(R.string.profile_setup_role_title))

        binding.toggleContainer.role1.setOnClickListener {
            viewModel.setRole(ProfileRole.PARTICIPANT)
        }
        binding.toggleContainer.role2.setOnClickListener {
            viewModel.setRole(ProfileRole.SUPPORTER)
        }
        binding.toggleContainer.role3.setOnClickListener {
            viewModel.setRole(ProfileRole.ORGANIZER)
        }

        // On the last page a global action leaves the setup graph; otherwise the shared setup view
        // model decides which page follows.
        binding.nextButton.setOnClickListener {
            if (isLastPage) {
                findNavController().navigate(ProfileSetupRoleFragmentDirections.actionGlobalProfile())
            } else {
                setupViewModel.nextPage()
            }
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and the
        // current value re-selects the matching toggle when the view is recreated.
        viewModel.role.observe(viewLifecycleOwner) { role ->
            when (role) {
                ProfileRole.PARTICIPANT -> {
                    selectToggle(binding.toggleContainer.role1)
                }
                ProfileRole.SUPPORTER -> {
                    selectToggle(binding.toggleContainer.role2)
                }
                ProfileRole.ORGANIZER -> {
                    selectToggle(binding.toggleContainer.role3)
                }
                else -> {
                }
            }
        }

        // The enum name, such as "SUPPORTER", becomes the Next button's accessibility description.
        viewModel.roleLabel.observe(viewLifecycleOwner) { label ->
            binding.nextButton.contentDescription = label
        }
    }

    // Unchecks every toggle in the container, then checks the given one
    private fun selectToggle(toggle: RoleToggle) {
        // Only direct children that are RoleToggle are cleared, so the given toggle ends up as the
        // only checked one among them.
        binding.toggleContainer.root.forEach {
            if (it is RoleToggle)
                it.isChecked = false
        }
        toggle.isChecked = true
    }

    companion object {
        const val ARG_PAGE_NUMBER = "extra_page_number"
        const val ARG_IS_LAST_PAGE = "extra_is_last_page"
    }

    /** The wizard's view model, as the shared click handler reads it. */
    fun setupViewModel(): ProfileSetupViewModel = setupViewModel

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
