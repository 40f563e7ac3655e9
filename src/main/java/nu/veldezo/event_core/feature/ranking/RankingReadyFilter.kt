/*
 * Reports readiness only when both values of the pair are non-null, so either null gives false.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.arch.core.util.Function

class RankingReadyFilter : Function<Pair<Long?, Long?>, Boolean> {

    override fun apply(input: Pair<Long?, Long?>): Boolean {
        return input.first != null && input.second != null
    }
}
