/*
 * Sends old_password and new_password in a single profile update between startLoading and
 * stopLoading.
 */
package profileupdate

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updatePassword() {
    startLoading()

    profileRepository.updateProfile(
        mapOf(
            "old_password" to phone.value!!,
            "new_password" to address.value!!
        )
    ).dataOrNull()?.let {
        // isSaving stays unchanged if dataOrNull returns null.
        isSaving.value = true
    }

    stopLoading()
}
