/*
 * A no-argument callback that, when invoked, navigates through the fragment's navigation
 * controller along the timeline-to-profile action.
 */
package timeline

import androidx.navigation.NavController
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class OpenProfileAction(
    private val fragment: TimelineFragment
) : () -> Unit {

    override fun invoke() {
        val navController = fragment.getNavController()
        navController.navigate(R.id.action_timeline_to_profile)
    }

}
