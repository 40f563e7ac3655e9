package settings

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

/** Hands each typed start number of the edit-start-number screen to its view model. */
class StartNumberTextWatcher(private val fragment: SettingsEditProfileStartNumberFragment) : (String) -> Unit {
    override fun invoke(input: String) {
        fragment.profileViewModel.setStartNumber(input)
    }
}

/** Hands the signed-in profile to the edit-start-number screen's view model, which shows its link state. */
class ProfileObserver(private val fragment: SettingsEditProfileStartNumberFragment) : Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        fragment.profileViewModel.setProfile(profile)
    }
}
