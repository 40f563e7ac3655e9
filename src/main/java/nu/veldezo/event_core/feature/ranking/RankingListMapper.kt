/*
 * Builds ranking items from a nullable list, flagging the one whose id equals the nullable
 * selected id.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.arch.core.util.Function
import model.RankingItem
import nu.veldezo.event_core.data.model.Ranking

class RankingListMapper :
    Function<Pair<List<Ranking>?, Long?>, List<RankingItem>> {

    override fun apply(input: Pair<List<Ranking>?, Long?>): List<RankingItem> {
        // A null list yields no items, and a null id leaves every item unselected.
        return (input.first ?: emptyList()).map { ranking ->
            RankingItem(ranking, input.second?.let { ranking.id == it } ?: false)
        }
    }
}
