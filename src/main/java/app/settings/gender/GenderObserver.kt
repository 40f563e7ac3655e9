/*
 * Observer that writes the profile's translated gender name into the gender field of the settings
 * fragment's binding.
 */
package app.settings.gender

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment

class GenderObserver(
    private val bindingOwner: SettingsEditProfileGenderFragment
) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        // A null profile or a null gender leaves the field's current text as it was.
        if (value != null) {
            val gender = value.gender
            if (gender != null) {
                bindingOwner.binding.gender.setText(gender.translatedName)
            }
        }
    }
}
