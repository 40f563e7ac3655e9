package app.profile

import android.content.DialogInterface
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import account.UserStateListener
import app.settings2.logout
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.SettingsFragment

/**
 * The yes of a logout dialog. Kind 1, the settings screen: signs out through its view model, then
 * the activity logs out (the push token and the profile go, and the token is sent again, now
 * without the account).
 */
class LogoutListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) {
            val settings = fragment as SettingsFragment
            settings.settingsViewModel.viewModelScope.launch {
                settings.settingsViewModel.logout()
                (settings.requireActivity() as UserStateListener).onUserStateChanged(true)
                // The logout cleared the stored settings: they are read again, as the screen does when it opens.
                settings.mainViewModel.updateNotificationSettings(NotificationManagerCompat.from(settings.requireContext()))
            }
        }
    }
}
