/*
 * Navigation directions to the global tracking action, with participant and race ids that both
 * default to -1; getArguments always writes both keys, so the -1 defaults also reach the
 * destination.
 */
package navigation.actions

import android.os.Bundle
import com.mylaps.eventapp.euroeyescyclassics2021.R
import androidx.navigation.NavDirections

data class ActionTracking(
    val participantId: Long = -1L,
    val raceId: Long = -1L
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_tracking

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("participantId", this@ActionTracking.participantId)
        putLong("raceId", this@ActionTracking.raceId)
    }

    override fun toString(): String = "ActionGlobalTracking(participantId=$participantId, raceId=$raceId)"
}
