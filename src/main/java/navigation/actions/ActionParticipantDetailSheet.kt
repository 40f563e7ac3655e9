/*
 * Navigation directions to the global participant-detail bottom-sheet action, passing the
 * participant id under the "participantId" key, with equality and copying coming from the data
 * class.
 */
package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionParticipantDetailSheet(
    val participantId: Long
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_participantDetailBottomSheetFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String =
        "ActionGlobalParticipantDetailBottomSheetFragment(participantId=$participantId)"
}
