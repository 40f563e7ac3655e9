/*
 * Navigation directions to the global follow-pin-code action. getArguments puts the participant id
 * under "participantId", and toString gives the action's label with that id.
 */
package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionFollowPinCode(
    val participantId: Long
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_followPinCodeFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalFollowPinCodeFragment(participantId=$participantId)"
}
