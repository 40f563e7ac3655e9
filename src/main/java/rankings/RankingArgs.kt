package rankings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** Opens the ranking filter (zalveZoFragment) of ranking [rankingId] from the ranking list. */
class RankingArgs(val rankingId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_ranking_list_to_zalveZoFragment

    override fun getArguments(): Bundle = Bundle().apply { putLong("rankingId", rankingId) }
}
