/*
 * Runs the profile tab by routing the view model's signals to the activity-side ProfileHost or to
 * this fragment's own handlers. Each time the view is created, it starts a non-forced profile
 * fetch and subscribes every signal to the view lifecycle. The connect-start-number and settings
 * screens open through result launchers. Each launcher callback forces a refetch when its screen
 * returns. Opening connect-start-number takes two signals: the request comes back into the view
 * model, which then emits the state that opens the screen.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import theme.ThemeColors
import dagger.hilt.android.AndroidEntryPoint
import delegates.hostWithProvider
import app.extensions.observeBoolean
import app.extensions.viewBinding
import host.ProfileHost
import navigation.lazyNavController
import app.profile.ProfileObserver
import nu.veldezo.event_core.databinding.FragmentProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    private val binding by viewBinding(FragmentProfileBinding::bind)

    private val viewModel: ProfileViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    private val host: ProfileHost by hostWithProvider()

    /**
     * Result launcher for [startNumberConnectIntent]
     */
    private val connectResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is ignored, so even a cancelled return refetches. With force=true, the
        // loading flag is set directly rather than through showLoading.
        viewModel.retrieveProfile(true)
    }

    /**
     * Result launcher for [requestSettings]
     */
    private val settingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Whatever changed on the settings page, the forced refetch re-decides whether
        // settingsMissing or profileLoaded fires.
        viewModel.retrieveProfile(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loadingIndicator.indeterminateTintList = ThemeColors.accentTint()

        // When there is no connection, retrieveProfile returns before launching, so no loading or
        // result signal reaches the observers below.
        viewModel.retrieveProfile()

        // Observers
        viewModel.isLoading.observe(viewLifecycleOwner, host::setLoading)
        // Each successful fetch posts exactly one of settingsMissing or profileLoaded, never both.
        viewModel.settingsMissing.observe(viewLifecycleOwner, host::settingsMissing)
        viewModel.profileLoaded.observe(viewLifecycleOwner, host::profileLoaded)
        viewModel.profileState.observe(viewLifecycleOwner, host::onProfileState)
        viewModel.profileComplete.observeBoolean(viewLifecycleOwner, host::openPersonalInfoFragment)
        // The first step only records analytics and sets connectStartNumberState, which is
        // observed below to open the screen.
        viewModel.connectStartNumberRequest.observeBoolean(viewLifecycleOwner, ::requestConnectStartNumber)
        viewModel.logoutRequest.observeBoolean(viewLifecycleOwner, ::requestLogout)
        viewModel.photoRequest.observeBoolean(viewLifecycleOwner, host::openPhotoPicker)
        viewModel.notifications.observeBoolean(viewLifecycleOwner, host::openNotificationsFragment)
        viewModel.privacy.observeBoolean(viewLifecycleOwner, host::openPrivacyFragment)
        viewModel.help.observeBoolean(viewLifecycleOwner, host::openHelpFragment)
        viewModel.connectStartNumberState.observeBoolean(viewLifecycleOwner, ::startNumberConnectIntent)
        viewModel.settingsRequest.observeBoolean(viewLifecycleOwner, ::requestSettings)
        viewModel.qrRequest.observe(viewLifecycleOwner, ProfileObserver(this, 2))
    }

    val navController by lazyNavController()

    /** The binding and the view model, for the tab's observers. */
    fun profileBinding() = binding

    fun profileViewModel() = viewModel

    /**
     * Request the opening of the Connect Start Number activity
     */
    private fun requestConnectStartNumber(unit: Unit) {
        viewModel.onConnectStartNumberClick()
    }

    /**
     * Request the logout
     */
    private fun requestLogout(unit: Unit) {
        host.logout()
    }

    /**
     * Request the opening of the settings page
     */
    private fun requestSettings(unit: Unit) {
        // The host opens settings with the launcher, so its callback above handles the return.
        host.openSettings(settingsResultLauncher)
    }

    /**
     * Start the Connect Start Number activity
     */
    private fun startNumberConnectIntent(unit: Unit) {
        host.openConnectStartNumber(connectResultLauncher)
    }

}
