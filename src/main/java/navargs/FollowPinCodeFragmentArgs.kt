package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The follow-by-pin screen's argument: the participant to follow (ActionFollowPinCode). */
data class FollowPinCodeFragmentArgs(val participantId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowPinCodeFragmentArgs {
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing" }
            return FollowPinCodeFragmentArgs(bundle.getLong("participantId"))
        }
    }
}
