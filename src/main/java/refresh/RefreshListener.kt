package refresh

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/** A screen's pull to refresh: [type] 2 reloads the explore screen, 3 the participants of a race. */
class RefreshListener(private val fragment: Fragment, private val type: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (type) {
            2 -> (fragment as ExploreFragment).viewModel.refresh()
            else -> (fragment as FindParticipantsFragment).viewModel.refresh()
        }
    }
}

/** The explore screen's name for [RefreshListener]. */
typealias RefreshActions = RefreshListener
