/*
 * Reads the required participantId navigation argument from a Bundle. It throws
 * IllegalArgumentException when the key is absent instead of using a default.
 */
package observers

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareResultFragmentArgs(
    val participantId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareResultFragmentArgs {
            bundle.classLoader = ShareResultFragmentArgs::class.java.classLoader
            return ShareResultFragmentArgs(
                participantId = if (bundle.containsKey("participantId")) {
                    bundle.getLong("participantId")
                } else {
                    throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
                },
            )
        }
    }
}
