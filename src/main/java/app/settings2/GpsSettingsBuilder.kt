/*
 * When invoked as a plain function, adds a GPS switch to the shared settings list, with its
 * checked state taken from the profile's event settings.
 */
package app.settings2

import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class GpsSettingsBuilder(
    private val profile: Profile,
    private val settingsItems: MutableList<SettingsItem>,
) : () -> Unit {
    override fun invoke() {
        // Add GPS switch
        if (profile.eventSettings != null) {
            settingsItems.add(
                SettingsItem.GpsSwitch(
                    icon = R.drawable.ic_tracking,
                    isChecked = profile.eventSettings.useGps,
                    action = SettingsSwitchAction.USE_GPS
                )
            )
        }
    }
}
