package navigation.actions

import android.os.Bundle
import d1.v_2

/**
 * Navigation action to the follow pin code screen for one participant.
 */
data class ActionFollowPinCode(
    val participantId: Long
) : v_2 {
    override fun b(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_followPinCodeFragment

    override fun a(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalFollowPinCodeFragment(participantId=$participantId)"
}
