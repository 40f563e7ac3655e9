package ranking

import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.mylaps.eventapp.euroeyescyclassics2021.R
import model.RankingItem
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import nu.veldezo.shared.data.network.Status

/**
 * [type] 0: the results fill the list (with a footer while a next page exists); 1: the race shown is
 * named in the header, and its state (the linked participant's where it runs) marks the results
 * intermediate while it is running; 2: the event's logo
 * shows over the results.
 */
class RankingObserver(private val fragment: RankingListFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = fragment.rankingViewModel
        when (type) {
            0 -> fragment.resultsAdapter.submitResults(
                (value as? List<*>).orEmpty().filterIsInstance<Participant>(),
                viewModel.nextPageUrl != null,
                viewModel.rankingName
            )
            1 -> {
                fragment.resultsAdapter.intermediate = (value as? Pair<*, *>)?.second == RaceState.DURING
                // The header names the race shown.
                ((value as? Pair<*, *>)?.first as? Race)?.let {
                    ViewCompat.requireViewById<TextView>(fragment.binding.raceContainer, R.id.race_name).text = it.name
                }
            }
            else -> fragment.resultsAdapter.logo = value as? String
        }
    }
}

/**
 * [type] 0: the linked participant's card shows its result, or hides without one; 1: new results
 * that hold the linked participant refresh its card.
 */
class ParticipantObserver(private val fragment: RankingListFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val card = fragment.binding.linkedParticipant
        when (type) {
            0 -> {
                val participant = value as? Participant
                card.root.isVisible = participant != null
                if (participant != null) bindResult(card, participant, true)
            }
            else -> {
                val linked = fragment.rankingViewModel.participant.value ?: return
                (value as? List<*>).orEmpty().filterIsInstance<Participant>().firstOrNull { it.id == linked.id }
                    ?.let { bindResult(card, it, true) }
            }
        }
    }
}

/** The race picker opens only when the event has more than one race. */
class RaceObserver(private val fragment: RankingListFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val several = (value as? List<*>).orEmpty().filterIsInstance<Race>().size > 1
        fragment.binding.dropdownArrow.isVisible = several
        fragment.binding.raceContainer.isEnabled = several
    }
}

/**
 * [type] 0: the rankings of the race fill the chips, the selected one scrolled into view; 1: a
 * participant changed elsewhere (followed, unfollowed) is redrawn in the results and the card.
 */
class SelectionObserver(private val fragment: RankingListFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val items = (value as? List<*>).orEmpty().filterIsInstance<RankingItem>()
                fragment.rankingsAdapter.submitList(items)
                fragment.binding.rankingRecycler.isVisible = items.isNotEmpty()
                val selected = items.indexOfFirst { it.selected }
                if (selected >= 0) fragment.binding.rankingRecycler.scrollToPosition(selected)
            }
            else -> {
                val participant = value as? Participant ?: return
                fragment.resultsAdapter.updateParticipant(participant)
                if (fragment.rankingViewModel.participant.value?.id == participant.id) {
                    bindResult(fragment.binding.linkedParticipant, participant, true)
                }
            }
        }
    }
}

/** [type] 0: when loading the ranking failed, the results header says the last loaded ones show; 1: an opened push of official results reloads the rankings. */
class StateObserver(private val fragment: RankingListFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> fragment.resultsAdapter.stored = value == Status.ERROR
            else -> if (value is NotificationAction.OfficialResults) fragment.rankingViewModel.refresh()
        }
    }
}

/** [type] 0: loading shows in the pull-to-refresh spinner; 1: the next page loading shows in the results footer. */
class LoadingObserver(private val fragment: RankingListFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val loading = value == true
        when (type) {
            0 -> fragment.binding.swipeRefresh.isRefreshing = loading
            else -> fragment.resultsAdapter.loadingNext = loading
        }
    }
}
