package host

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import profile.ProfileResult

/** What the profile tab hands to the screen that hosts it: its loading state, the profile's state, and the screens it asks for. */
interface ProfileHost {
    fun setLoading(loading: Boolean)
    fun settingsMissing(missing: Boolean)
    fun profileLoaded(loaded: Boolean)
    fun onProfileState(state: ProfileResult?)
    fun openPersonalInfoFragment(unit: Unit)
    fun openPhotoPicker(unit: Unit)
    fun openNotificationsFragment(unit: Unit)
    fun openPrivacyFragment(unit: Unit)
    fun openHelpFragment(unit: Unit)
    fun logout()
    fun openSettings(launcher: ActivityResultLauncher<Intent>)
    fun openConnectStartNumber(launcher: ActivityResultLauncher<Intent>)
}
