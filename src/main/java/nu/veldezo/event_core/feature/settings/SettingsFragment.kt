/*
 * Shows the settings list that SettingsViewModel.uiState feeds into SettingsAdapter, with a
 * loading overlay on top. It also handles one-off view-model events. A language change recreates
 * the activity. The notification event offers to open the system notification settings. Account
 * deletion needs two confirmations before deleteAccount runs. MainViewModel's notification state
 * is read again at start when ThemeColors.notifications is set, and each time a launched activity
 * returns. The login and register launchers refetch the profile, and on RESULT_OK they post true
 * to signedIn.
 */
package nu.veldezo.event_core.feature.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as e_2
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController as nav
import nu.veldezo.event_core.databinding.FragmentSettingsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ThemeColors
import nu.veldezo.shared.util.collectIn
import app.extensions.viewBinding
import android.content.SharedPreferences as r_2
import app.settings2.SettingsAdapter
import feedback.EmailHelper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.settings2.SettingsButtonActionHandler
import app.settings2.SettingsSwitchActionHandler
import androidx.core.app.NotificationManagerCompat.from as t_2

/**
 * Shows settings options
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {

    /**
     * JvmName avoids a clash with getBinding(). The block detaches the adapter from the
     * RecyclerView and clears the adapter field, so that neither keeps a reference to the other.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentSettingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }

    val mainViewModel: MainViewModel by activityViewModels()
    val settingsViewModel: SettingsViewModel by viewModels()

    private val navigator = nav()
    val navController
        get() = navigator.value

    /**
     * Launchers are created as field initializers because registerForActivityResult must be called
     * before the fragment is created. Calling it later throws.
     */
    private val permissionLauncher = registerForActivityResult(e_2()) {
        mainViewModel.updateNotificationSettings(t_2(requireContext()))
    }

    /**
     * The notification dialog uses this launcher. The result code is ignored: the notification
     * state is simply read again from NotificationManagerCompat.
     */
    private val activityLauncher = registerForActivityResult(e_2()) {
        mainViewModel.updateNotificationSettings(t_2(requireContext()))
    }

    /**
     * This field is set in onViewCreated and cleared by the binding block, so it is null whenever
     * there is no view.
     */
    @JvmField var adapter: SettingsAdapter? = null

    private var preferenceStore: r_2? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Count screen view
        settingsViewModel.sessionHelper.countScreenView()

        binding.back.setOnClickListener { navController.navigateUp() }

        binding.loadingIndicator.setIndeterminateTintList(ThemeColors.tintList)

        // Adapter
        adapter = SettingsAdapter(SettingsButtonActionHandler(this), SettingsSwitchActionHandler(this))
        binding.recycler.adapter = adapter

        // The refresh here only runs when ThemeColors.notifications is on. The launcher callbacks
        // refresh the notification state every time.
        if (ThemeColors.notifications) {
            mainViewModel.updateNotificationSettings(t_2(requireContext()))
        }

        settingsViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = it
        }

        settingsViewModel.uiState.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
        // signedIn only receives true, and only after a login or register activity returns
        // RESULT_OK.
        signedIn.observe(viewLifecycleOwner, app.click.FragmentObserver(this, 24))

        // Events are collected against the view lifecycle, so a dialog is never built without a
        // view. Unmatched event types are skipped.
        settingsViewModel.events.collectIn(viewLifecycleOwner) {
            when (it) {
                is SettingsViewModelEvent.LanguageChanged -> requireActivity().recreate()
                is SettingsViewModelEvent.SelectNotifications -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.settings_notification_dialog)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            activityLauncher.launch(
                                Intent(
                                    Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                ).apply { putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName) }
                            )
                        }
                        .setNegativeButton(R.string.no, null)
                        .show()
                }
                is SettingsViewModelEvent.SelectDeleteAccountConfirmation -> {
                    // The positive button starts with a null listener and is rewired after show().
                    // getButton only returns a button once the dialog is shown.
                    val deleteAccountDialog = AlertDialog.Builder(requireContext())
                        .setMessage(R.string.settings_delete_account_confirmation_text)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.delete, null)
                        .show()
                    // A listener set this way replaces the automatic dismiss, so the dialog is
                    // closed by hand. deleteAccount runs only after OK in the second dialog.
                    deleteAccountDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                        deleteAccountDialog.dismiss()

                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.delete_account)
                            .setMessage(R.string.delete_account_help_text)
                            .setPositiveButton(R.string.ok) { _, _ ->
                                settingsViewModel.deleteAccount()
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
                }
                else -> return@collectIn
            }
        }
    }

    /** Writes the feedback mails. */
    val emailHelper = EmailHelper()

    /**
     * Signing in or registering changes the profile: it is fetched again when the screen comes back, and once
     * signed in the profile is set up ([signedIn], FragmentObserver 24: the setup pager).
     */
    val loginActivityLauncher = registerForActivityResult(e_2()) { refetchProfile(it.resultCode) }

    /**
     * This launcher shares refetchProfile with the login launcher, so both flows behave the same
     * way.
     */
    val registerActivityLauncher = registerForActivityResult(e_2()) { refetchProfile(it.resultCode) }

    @JvmField val signedIn = ph.LiveEvent<Boolean>()

    private fun refetchProfile(resultCode: Int) {
        // The fetch runs in the view model's scope, so it outlives the fragment view. It runs for
        // every result code, including a cancel.
        settingsViewModel.viewModelScope.launch { settingsViewModel.profileRepository.fetchProfile() }
        if (resultCode == android.app.Activity.RESULT_OK) signedIn.value = true
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding
}
