package nu.veldezo.event_core.feature.profile.setup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The role page's own navigation actions. */
object ProfileSetupRoleFragmentDirections {

    /** Leaves the setup for the profile tab. */
    fun actionGlobalProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_profile)
}
