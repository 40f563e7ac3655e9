/*
 * Reads a participant id and a race id from a navigation bundle, using -1 for any key the bundle
 * lacks.
 */
package app.tracking

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrackingMapFragmentArgs(
    val participantId: Long = -1,
    val raceId: Long = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackingMapFragmentArgs {
            bundle.classLoader = TrackingMapFragmentArgs::class.java.classLoader
            // The containsKey checks are needed because getLong returns 0 for a missing key, not
            // -1.
            return TrackingMapFragmentArgs(
                participantId = if (bundle.containsKey("participantId")) bundle.getLong("participantId") else -1,
                raceId = if (bundle.containsKey("raceId")) bundle.getLong("raceId") else -1
            )
        }
    }
}
