package app.profile

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.settings2.ResetMainViewModelLambda
import app.settings2.logout
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.SettingsFragment

/**
 * The yes of a logout dialog. Kind 1, the settings screen: signs out through its view model, then
 * sends this device's push token again, now without the account.
 */
class LogoutListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) {
            val settings = fragment as SettingsFragment
            settings.settingsViewModel.viewModelScope.launch {
                settings.settingsViewModel.logout()
                ResetMainViewModelLambda(settings).invoke()
            }
        }
    }
}
