/*
 * Navigation directions to the global share-result action, whose only argument is the participant
 * id, stored as a Long under "participantId".
 */
package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionShareResult(
    val participantId: Long
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_shareResultFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalShareResultFragment(participantId=$participantId)"
}
