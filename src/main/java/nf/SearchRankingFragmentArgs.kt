/*
 * Holds the ranking search's two navigation arguments and converts them to and from a Bundle.
 * toBundle and fromBundle must use the same keys, "raceId" and "categoryId".
 */
package nf

import android.os.Bundle
import androidx.navigation.NavArgs

/** The ranking search's arguments: the race and the ranking (category) to search in. */
data class SearchRankingFragmentArgs(val raceId: Long, val categoryId: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putLong("raceId", raceId)
        putLong("categoryId", categoryId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchRankingFragmentArgs {
            // Both keys are checked first, because getLong returns 0 for a missing key and that 0
            // would pass as a real id.
            require(bundle.containsKey("raceId")) { "Required argument \"raceId\" is missing" }
            require(bundle.containsKey("categoryId")) { "Required argument \"categoryId\" is missing" }
            return SearchRankingFragmentArgs(bundle.getLong("raceId"), bundle.getLong("categoryId"))
        }
    }
}
