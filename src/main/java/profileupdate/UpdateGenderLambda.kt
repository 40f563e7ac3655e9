/*
 * Sends the selected gender's key as a profile update, wrapped in the loading calls.
 */
package profileupdate

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateGender() {
    startLoading()

    profileRepository.updateProfile(
        mapOf(
            "gender" to genderLive.value!!.key
        )
    ).dataOrNull()?.let {
        // Reached only when dataOrNull gives a non-null result.
        isSaving.value = true
    }

    stopLoading()
}
