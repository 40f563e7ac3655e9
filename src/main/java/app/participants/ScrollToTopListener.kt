/*
 * On each scroll change, hides or shows a fragment's scroll to top button based on the first
 * visible row of its recycler view. The type picks the fragment class that the fragment is cast
 * to.
 */
package app.participants

import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Shows the scroll to top button once the list is scrolled past its first items.
 * [type] 0 is for [FindParticipantsFragment], 1 for [SearchRankingFragment], any other value for [TimelineFragment].
 */
class ScrollToTopListener(private val fragment: Fragment, private val type: Int) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The fragment must match type, or the cast throws a ClassCastException on the first
        // scroll; each branch also requires a LinearLayoutManager.
        when (type) {
            0 -> (fragment as FindParticipantsFragment).binding.apply {
                // The button stays hidden while position 0, 1 or 2 is first visible: first visible
                // 2 hides it and 3 shows it. -1, returned when no item is visible, hides it too.
                scrollToTopButton.isGone = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <= 2
            }
            1 -> (fragment as SearchRankingFragment).binding.apply {
                scrollToTopButton.isGone = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <= 2
            }
            else -> (fragment as TimelineFragment).binding.apply {
                scrollToTopButton.isGone = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <= 2
            }
        }
    }
}
