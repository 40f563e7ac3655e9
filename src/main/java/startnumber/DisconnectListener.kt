package startnumber

import android.content.DialogInterface
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

/** The "yes" of the start-number disconnect dialog of the edit-profile screen (ClickDispatcher 21): the start number is removed. */
class DisconnectListener(private val fragment: Any, @Suppress("UNUSED_PARAMETER") kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (fragment as SettingsEditProfileStartNumberFragment).getConnectViewModel().disconnect()
    }
}
