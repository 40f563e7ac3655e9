package navigation.actions

import android.os.Bundle
import d1.v_2

/**
 * Navigation action to the race finish dialog for one participant.
 */
data class ActionRaceFinishDialog(
    val participantId: Long
) : v_2 {
    override fun b(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_raceFinishDialogFragment

    override fun a(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalRaceFinishDialogFragment(participantId=$participantId)"
}
