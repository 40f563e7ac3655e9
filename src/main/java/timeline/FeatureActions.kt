package timeline

import android.view.View
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** The favourites button of the timeline, set up while live tracking is on. */
internal typealias FavoritesFeatureAction = FollowingButtonBinder

/** The following strip of the timeline, given its adapter while live tracking is on. */
internal typealias FollowingFeatureAction = ParticipantAdapterBinder

/** Clicks of the timeline's following controls; kind 1 is the favourites button, which opens the following screen. */
internal class FollowingClickListener(private val fragment: TimelineFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 1) {
            fragment.navController.navigate(R.id.favoritesFragment)
        }
    }
}
