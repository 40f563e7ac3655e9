/*
 * Holds the channel switch map; notifications aliases the same MutableLiveData, not a copy.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData as k0_2
import base.BaseViewModel

class ProfileSetupNotificationsViewModel : BaseViewModel() {
    val notificationSettings = k0_2<Map<String, Boolean>>()
    val notifications = notificationSettings
}
