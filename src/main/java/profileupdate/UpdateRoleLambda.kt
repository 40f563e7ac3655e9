/*
 * Sends the role nested under event_settings as a profile update, with loading shown around the
 * call.
 */
package profileupdate

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateRole() {
    startLoading()

    profileRepository.updateProfile(
        mapOf("event_settings" to mapOf("role" to (roleLive.value ?: "")))
    ).dataOrNull()?.let {
        isSaving.value = true
    }

    stopLoading()
}
