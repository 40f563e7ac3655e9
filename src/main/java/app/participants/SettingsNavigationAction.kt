package app.participants

import androidx.lifecycle.o_2
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class SettingsNavigationAction(
    private val fragment: FindParticipantsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            // The action id must start from FindParticipantsFragment as the current destination.
            o_2.a(R.id.action_findParticipantsFragment_to_settingsFragment, navController)
        }
    }
}
