package nu.veldezo.event_core.feature.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The profile tab's navigation actions, as Safe Args would generate them. */
object ProfileFragmentDirections {

    fun actionFollowersFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_favoritesFragment)

    fun actionSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_settingsFragment)
}
