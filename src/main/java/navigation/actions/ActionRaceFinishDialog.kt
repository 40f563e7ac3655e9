/*
 * Navigation directions to the global race-finish dialog action, putting the participant id under
 * "participantId" in a new Bundle built on each getArguments call.
 */
package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionRaceFinishDialog(
    val participantId: Long
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_raceFinishDialogFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalRaceFinishDialogFragment(participantId=$participantId)"
}
