package racelist

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The race list sheet's argument: the race shown as chosen, under the destination's argument name
 * "selectedRaceId" (ActionTrackingMapToRaceList); -1 when none is.
 */
data class RaceListArgs(@JvmField val raceId: Long = -1L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceListArgs = RaceListArgs(bundle.getLong("selectedRaceId", -1L))
    }
}
