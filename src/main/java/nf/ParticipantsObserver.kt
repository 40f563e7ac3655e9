package nf

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

/** The race's stored filters arriving or changing search again with the query typed, right away. */
class ParticipantsObserver(private val fragment: SearchRankingFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.viewModel.getResultsForQuery(fragment.binding.searchBar.text.toString(), true)
    }
}
