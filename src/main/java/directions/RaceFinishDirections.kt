package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** From the race finish dialog to the share result screen of the participant who finished. */
data class RaceFinishDirections(val participantId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_shareResultFragment

    override fun getArguments(): Bundle = Bundle().apply { putLong("participantId", participantId) }
}
