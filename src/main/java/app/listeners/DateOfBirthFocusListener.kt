package app.listeners

import android.view.View
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

/** Opens the birth-date picker when the field gets focus, as a tap on it does. */
class DateOfBirthFocusListener(private val fragment: SettingsEditProfileDateOfBirthFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) view.performClick()
    }
}
