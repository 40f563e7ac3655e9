/*
 * Click handler that asks the fragment's host listener to follow the navigation action from the
 * participant search screen to the settings screen.
 */
package app.participants

import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class NavigateToSettingsLambda(
    private val bindingOwner: SearchParticipantsFragment
) : Function0<Unit> {
    override fun invoke() {
        bindingOwner.hostListener.navigate(R.id.action_searchParticipantsFragment_to_settingsFragment)
    }
}
