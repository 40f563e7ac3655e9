package participantdetail

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import nu.veldezo.event_core.feature.profile.AuthRequest
import nu.veldezo.event_core.feature.profile.AuthUtils

/** The create-profile prompt's positive button: opens the sign-in flow at create account. [kind] is kept for the callers' form. */
class CreateProfileAction(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) =
        AuthUtils.gotoLoginFlow(fragment.requireContext(), AuthRequest.RegisterOnly)
}
