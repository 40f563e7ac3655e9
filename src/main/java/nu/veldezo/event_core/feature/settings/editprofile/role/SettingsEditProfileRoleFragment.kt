package nu.veldezo.event_core.feature.settings.editprofile.role

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.observeNonNull as subscribe
import app.extensions.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import app.ui.ClickHandler
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileRoleBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ThemeColors

@AndroidEntryPoint
class SettingsEditProfileRoleFragment :
    Hilt_SettingsEditProfileRoleFragment(R.layout.fragment_settings_edit_profile_role) {

    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind)

    /**
     * Scoped to the editProfile graph, so this instance is shared with the other screens of that
     * graph.
     */
    @get:JvmName("settingsViewModelProperty")
    private val settingsViewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel: MainViewModel by activityViewModels()
    private val navController: NavController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, including a return from the back stack.
        settingsViewModel.analytics.tracker.track(
            AnalyticsEvent("role_selection_view", AnalyticsParams.Standard())
        )

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.saveButton.setOnClickListener {
            settingsViewModel.updateRole()
        }

        binding.loader.indeterminateTintList = ThemeColors.spinnerColor

        // A click checks its toggle and passes that toggle's role on to
        // settingsViewModel. The cast throws if the included view is not a RoleToggle.
        binding.toggleContainer.includeToggleCompetitor.setOnClickListener {
            selectToggle(it as RoleToggle)
            settingsViewModel.setRole(ProfileRole.PARTICIPANT)
        }

        binding.toggleContainer.includeToggleVolunteer.setOnClickListener {
            selectToggle(it as RoleToggle)
            ClickHandler(this, 17).onClick(it)
        }

        binding.toggleContainer.includeToggleCoordinator.setOnClickListener {
            selectToggle(it as RoleToggle)
            app.click2.ClickDispatcher(this, 24).onClick(it)
        }

        settingsViewModel.loadingUpdateRole.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
        }

        settingsViewModel.errorUpdateRole.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        settingsViewModel.canSave.subscribe(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it
        }

        // Whichever of this and the selectedRole observer below emits last decides the checked
        // toggle; a role matching no RoleToggle leaves the current selection as it is.
        settingsViewModel.roleLive.observe(viewLifecycleOwner) { role ->
            binding.toggleContainer.root.forEach {
                if (it is RoleToggle && it.role == role) {
                    selectToggle(it)
                }
            }
        }

        mainViewModel.selectedRole.observe(viewLifecycleOwner) { role ->
            binding.toggleContainer.root.forEach {
                if (it is RoleToggle && it.role == role) {
                    selectToggle(it)
                }
            }
        }
    }

    // Unchecks every toggle in the container, then checks the given one.
    private fun selectToggle(selected: RoleToggle) {
        binding.toggleContainer.root.forEach {
            if (it is RoleToggle) {
                it.isChecked = false
            }
        }
        selected.isChecked = true
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsEditProfileRoleFragment::binding, SettingsEditProfileRoleFragment::settingsViewModel, SettingsEditProfileRoleFragment::navController)
        /** The same properties, under the name the shared Java observer reads. */
        @JvmField
        val delegates: Array<kotlin.reflect.KProperty<Any?>> = delegatedProperties
    }

    /** This screen's navigation controller, as the role observer reaches it. */
    fun getDependency(): NavController = navController

    /** The edit-profile view model under the name the save button's dispatcher reads (app.click.ClickDispatcher 20). */
    fun getViewModel() = settingsViewModel

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [settingsViewModel], as the shared Java code reads it. */
    fun getSettingsViewModel() = settingsViewModel
}
