package app.profile

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import profile.ProfileResult

/** Shows the signed-in profile's name and initials in the header of [fragment]. */
class ProfileStateObserver(private val fragment: GlobalProfileFragment) : Observer<ProfileResult?> {
    override fun onChanged(state: ProfileResult?) {
        val profile = state?.data ?: return
        fragment.binding.name.text = profile.name
        fragment.binding.initials.text = profile.initials
    }
}
