package ranking

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.SwipeCallback
import com.mylaps.eventapp.euroeyescyclassics2021.R
import model.RankingItem
import nf.SearchRankingFragmentArgs
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.ranking.RankingListFragment

/** The ranking list's buttons. [type] 0: search opens the ranking search in the selected race and ranking; 1: the linked participant's card opens the participant. */
class ButtonListener(private val fragment: RankingListFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.rankingViewModel
        when (type) {
            0 -> fragment.navController.navigate(
                R.id.action_ranking_list_to_searchRankingFragment,
                SearchRankingFragmentArgs(viewModel.selectedRaceId.value ?: -1L, viewModel.selectedRankingId.value ?: -1L).toBundle()
            )
            else -> viewModel.participant.value?.let { fragment.navController.navigate(it.toDirections()) }
        }
    }
}

/** [type] 0: the race name opens the race list with the selected race; 1: the scroll-to-top button scrolls the results up. */
class FragmentClickListener(private val fragment: RankingListFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.navController.navigate(
                R.id.action_ranking_list_to_race_list,
                bundleOf("selectedRaceId" to (fragment.rankingViewModel.selectedRaceId.value ?: -1L))
            )
            else -> fragment.binding.resultsRecycler.smoothScrollToPosition(0)
        }
    }
}

/** A ranking chip shows that ranking. */
class RankingItemListener(private val fragment: RankingListFragment) : (RankingItem) -> Unit {
    override fun invoke(item: RankingItem) = fragment.rankingViewModel.selectRanking(item.ranking.id)
}

/** A result opens its participant's detail sheet. */
class ResultsItemListener(private val fragment: RankingListFragment) : (Participant) -> Unit {
    override fun invoke(participant: Participant) = fragment.navController.navigate(participant.toDirections())
}

/** The header's note of stored results retries loading the ranking. */
class ResultsHeaderListener(private val fragment: RankingListFragment) : () -> Unit {
    override fun invoke() = fragment.rankingViewModel.retry()
}

/** The footer loads the next page of results. */
class ResultsFooterListener(private val fragment: RankingListFragment) : () -> Unit {
    override fun invoke() = fragment.rankingViewModel.loadNextPage()
}

/** Shows the scroll-to-top button once the results are scrolled past their first rows. */
class ResultsScrollListener(private val fragment: RankingListFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val layoutManager = fragment.binding.resultsRecycler.layoutManager as? LinearLayoutManager ?: return
        fragment.binding.scrollToTopButton.isGone = layoutManager.findFirstVisibleItemPosition() <= 2
    }
}

/** A result swiped aside follows its participant, or asks to unfollow one already followed; the row comes back. */
class ResultsSwipeListener(private val fragment: RankingListFragment) : SwipeCallback.SwipeListener {
    override fun onSwipe(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        val index = viewHolder.bindingAdapterPosition
        val participant = fragment.resultsAdapter.results.getOrNull(index - 1) ?: return
        val mainViewModel = ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java]
        fragment.resultsAdapter.notifyItemChanged(index)
        mainViewModel.unfollowParticipant(fragment.requireContext(), participant) {}
    }
}
