/*
 * Carries the participant id for the race finish dialog and rebuilds it from a navigation Bundle.
 */
package racefinish

import android.os.Bundle
import androidx.navigation.NavArgs

/** The race finish dialog's argument: the participant who finished (ActionRaceFinishDialog). */
data class RaceFinishDialogFragmentArgs(val participantId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceFinishDialogFragmentArgs {
            // For a missing key, getLong would quietly return 0; this check throws an
            // IllegalArgumentException instead.
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing" }
            return RaceFinishDialogFragmentArgs(bundle.getLong("participantId"))
        }
    }
}
