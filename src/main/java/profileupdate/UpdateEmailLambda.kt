/*
 * Sends the current email as a one-field profile update between startLoading and stopLoading.
 */
package profileupdate

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateEmail() {
    startLoading()

    // A null email throws here, before stopLoading runs.
    profileRepository.updateProfile(mapOf("email" to email.value!!)).dataOrNull()?.let {
        isSaving.value = true
    }

    stopLoading()
}
