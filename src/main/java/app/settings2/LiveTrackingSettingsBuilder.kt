/*
 * When invoked, always appends one live-tracking switch to the shared settings list, using the
 * given event settings only to decide whether it starts checked.
 */
package app.settings2

import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class LiveTrackingSettingsBuilder(
    private val settingsItems: MutableList<SettingsItem>,
    private val eventSettings: EventSettings?,
) : () -> Unit {
    override fun invoke() {
        settingsItems.add(
            SettingsItem.LiveTrackingSwitch(
                icon = R.drawable.ic_bell_padded,
                title = "live_tracking",
                isChecked = eventSettings?.liveTrackingUpdates == true,
                action = SettingsSwitchAction.LIVE_TRACKING_UPDATES
            )
        )
    }
}
