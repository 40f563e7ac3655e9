package app.participants

import androidx.lifecycle.o_2
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class NavigateToSettingsLambda(
    private val bindingOwner: SearchParticipantsFragment
) : Function0<Unit> {
    /**
     * Navigates from search to settings through the fragment's host listener, using the generated
     * action id.
     */
    override fun invoke() {
        o_2.a(R.id.action_searchParticipantsFragment_to_settingsFragment, bindingOwner.hostListener)
    }
}
