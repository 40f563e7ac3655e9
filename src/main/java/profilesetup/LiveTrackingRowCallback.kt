package profilesetup

import android.view.View
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.databinding.NotificationTogglesBinding
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

/**
 * Binds the live-tracking row of the profile-setup notifications page from the channel [settings]
 * once the row is shown (live tracking on). A missing key counts as on, as it does for the general row.
 */
class LiveTrackingRowCallback(
    private val fragment: ProfileSetupNotificationsFragment,
    private val toggles: NotificationTogglesBinding,
    private val settings: Map<String, Boolean>,
) : (View) -> Unit {
    override fun invoke(row: View) {
        fragment.bindNotificationRow(
            toggles.liveTrackingUpdates,
            R.string.notification_setting_timing_live_tracking_enabled,
            false,
            settings["live_tracking"] ?: true,
        )
    }
}
