package app.click

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment

/** The gender popup of the edit-profile screen (ClickDispatcher 19): an item's id is its index in the screen's genders. */
class GenderMenuListener(private val fragment: SettingsEditProfileGenderFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.selectGender(item.itemId)
        return true
    }
}
