/*
 * When invoked, navigates from the find participants screen to the settings screen through the
 * navigation action declared in resources.
 */
package app.participants

import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class SettingsNavigationAction(
    private val fragment: FindParticipantsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            navController.navigate(R.id.action_findParticipantsFragment_to_settingsFragment)
        }
    }
}
