package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The ranking search's own navigation actions. */
object SearchRankingFragmentDirections {

    /** Opens the detail sheet of a participant of the results. */
    fun actionSearchRankingFragmentToParticipantDetailFragment(participantId: Long): NavDirections =
        object : NavDirections {
            override fun getActionId(): Int = R.id.action_searchRankingFragment_to_participantDetailFragment
            override fun getArguments(): Bundle = Bundle().apply { putLong("participantId", participantId) }
        }
}
