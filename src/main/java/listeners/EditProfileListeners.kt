/*
 * Keeps the edit-profile list in step with the profile: each row tap either starts photo capture
 * or navigates to the field's destination, and each profile change rebuilds every row. Rows are
 * built one per EditProfileField value, in declaration order, each holding that field's current
 * text or null.
 */
package listeners

import adapters.EditProfileAdapter
import adapters.EditProfileField
import adapters.EditProfileRow
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

/** The edit-profile list's taps: the photo row takes a new picture, every other row opens its field's screen. */
class EditProfileAdapterListener(private val fragment: SettingsEditProfileFragment) {
    fun onFieldClicked(field: EditProfileField) {
        val action = field.action
        // A field with no navigation action starts photo capture; any field with one navigates to
        // it.
        if (action == null) fragment.takePhoto() else fragment.findNavController().navigate(action)
    }
}

/** Shows the profile's current values in the edit-profile list. */
class ProfileObserver(private val fragment: SettingsEditProfileFragment) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        // Returns silently while the view is gone or the list has another adapter type.
        val adapter = fragment.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter as? EditProfileAdapter ?: return
        // A null profile still gives every row, each with a null value.
        adapter.submitList(EditProfileField.values().map { field ->
            EditProfileRow(field, when (field) {
                EditProfileField.PHOTO -> null
                EditProfileField.NAME -> value?.firstName
                EditProfileField.EMAIL -> value?.email
                EditProfileField.PASSWORD -> null
                EditProfileField.DATE_OF_BIRTH -> value?.dateOfBirth?.toString()
                // The gender shows as its localized label, looked up by resource id.
                EditProfileField.GENDER -> value?.gender?.let { fragment.getString(it.labelResId) }
                EditProfileField.COUNTRY -> value?.country
                // The role shows as its lower-cased enum name: a role named ORGANIZER would show
                // as organizer.
                EditProfileField.ROLE -> value?.role?.name?.lowercase()
                EditProfileField.START_NUMBER -> value?.eventSettings?.startNumber
            })
        })
    }
}
