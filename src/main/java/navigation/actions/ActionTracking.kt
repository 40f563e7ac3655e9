package navigation.actions

import android.os.Bundle
import com.mylaps.eventapp.euroeyescyclassics2021.R
import d1.v_2

/**
 * Both ids default to -1L when not given, and both are always written.
 */
data class ActionTracking(
    val participantId: Long = -1L,
    val raceId: Long = -1L
) : v_2 {
    override fun b(): Int = R.id.action_global_tracking

    override fun a(): Bundle = Bundle().apply {
        putLong("participantId", this@ActionTracking.participantId)
        putLong("raceId", this@ActionTracking.raceId)
    }

    override fun toString(): String = "ActionGlobalTracking(participantId=$participantId, raceId=$raceId)"
}
