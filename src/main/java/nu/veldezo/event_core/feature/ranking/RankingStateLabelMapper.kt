package nu.veldezo.event_core.feature.ranking

import androidx.arch.core.util.Function
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.shared.data.network.Status

/** The label shown over a ranking's results: a note when loading failed and the stored results show, else none (0). */
class RankingStateLabelMapper : Function<Status?, Int> {

    override fun apply(input: Status?): Int =
        if (input == Status.ERROR) R.string.ranking_results_stored else 0
}
