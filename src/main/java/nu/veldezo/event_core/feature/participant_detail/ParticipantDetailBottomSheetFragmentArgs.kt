/*
 * Carries the sheet's single participantId. toBundle and fromBundle use the same "participantId"
 * key, so a round trip returns the same id.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the participant detail sheet (destination participantDetailBottomSheetFragment). */
data class ParticipantDetailBottomSheetFragmentArgs(@JvmField val participantId: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParticipantDetailBottomSheetFragmentArgs {
            bundle.classLoader = ParticipantDetailBottomSheetFragmentArgs::class.java.classLoader
            // Without this check a missing key would make getLong return 0. Instead it fails with
            // an IllegalArgumentException.
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing and does not have an android:defaultValue" }
            return ParticipantDetailBottomSheetFragmentArgs(bundle.getLong("participantId"))
        }
    }
}
