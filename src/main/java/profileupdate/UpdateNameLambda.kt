/*
 * Sends first and last name together in one profile update, and sets isSaving when the update
 * yields data.
 */
package profileupdate

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateName() {
    startLoading()

    // Both names must be set, because a null in either one throws.
    profileRepository.updateProfile(
        mapOf(
            "first_name" to firstName.value!!,
            "last_name" to lastName.value!!
        )
    ).dataOrNull()?.let {
        isSaving.value = true
    }

    stopLoading()
}
