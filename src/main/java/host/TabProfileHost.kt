package host

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import account.UserStateListener
import app.profile.ProfileObserver
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment
import profile.ProfileResult
import session.SessionHolder

/**
 * The profile tab's own host, where its activity is none: the loading overlay, the newsletter
 * prompt once a profile is loaded, and the page for the profile's state (the event profile where
 * it has joined the event, the signed-in page where it has not, the tour and sign-in without a
 * profile).
 */
class TabProfileHost(private val fragment: ProfileFragment) : ProfileHost {

    override fun setLoading(loading: Boolean) = ProfileObserver(fragment, 0).onChanged(loading)

    override fun settingsMissing(missing: Boolean) {}

    override fun profileLoaded(loaded: Boolean) = ProfileObserver(fragment, 1).onChanged(loaded)

    override fun onProfileState(state: ProfileResult?) {
        val page: Fragment = when (state) {
            is ProfileResult.Loaded -> EventProfileFragment()
            is ProfileResult.Unlinked -> GlobalProfileFragment()
            null -> AnonymousProfileFragment()
        }
        val current = fragment.childFragmentManager.findFragmentById(R.id.profileContent)
        if (current?.javaClass != page.javaClass) {
            fragment.childFragmentManager.beginTransaction().replace(R.id.profileContent, page).commit()
        }
    }

    /** The personal info and the profile picture are edited on the edit-profile screens. */
    override fun openPersonalInfoFragment(unit: Unit) {
        fragment.navController.navigate(R.id.editProfile)
    }

    override fun openPhotoPicker(unit: Unit) = openPersonalInfoFragment(unit)

    override fun openNotificationsFragment(unit: Unit) {}

    override fun openPrivacyFragment(unit: Unit) {}

    override fun openHelpFragment(unit: Unit) {}

    /**
     * Signs out: the account's session ends, and the activity logs out with the profile, as a new login is necessary.
     * The request is acted on once: the next view of the tab, after a new sign-in, does not sign out again.
     */
    override fun logout() {
        fragment.profileViewModel().logoutTrigger.value = false
        val activity = fragment.requireActivity()
        val mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        mainViewModel.viewModelScope.launch {
            SessionHolder.current?.logout(false)
            (activity as UserStateListener).onUserStateChanged(true)
        }
    }

    override fun openSettings(launcher: ActivityResultLauncher<Intent>) {
        fragment.navController.navigate(R.id.settingsFragment)
    }

    override fun openConnectStartNumber(launcher: ActivityResultLauncher<Intent>) {}
}
