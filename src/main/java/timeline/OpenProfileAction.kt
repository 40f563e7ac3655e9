package timeline

import androidx.lifecycle.o_2
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Uses the same navigation action as a tap on a profile without a participant.
 */
class OpenProfileAction(
    private val fragment: TimelineFragment
) : () -> Unit {

    override fun invoke() {
        val navController = fragment.getNavController()
        o_2.a(R.id.action_timeline_to_profile, navController)
    }

}
