/*
 * Routes a clicked list item to navigation by its type. The item is typed Any because the list
 * mixes Participant, Profile and other entries, and items of any other type do nothing.
 */
package timeline

import androidx.navigation.NavController
import app.util.UiUtils
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ParticipantClickHandler(
    private val fragment: TimelineFragment
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (item) {
            is Participant -> {
                UiUtils.applyDirections(fragment.getNavController(), item.directions())
            }
            is Profile -> {
                val participant = item.participant
                // A profile without a linked participant opens the profile action instead of
                // following participant directions.
                if (participant != null) {
                    UiUtils.applyDirections(fragment.getNavController(), participant.directions())
                } else {
                    val navController = fragment.getNavController()
                    navController.navigate(R.id.action_timeline_to_profile)
                }
            }
        }
    }
}
