/*
 * Saves the general-updates flag through the settings repository for anonymous users, or under
 * event_settings in the profile for logged-in users, then refreshes data from the result.
 */
package app.settings2

import auth.AuthState
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.updateGeneralUpdates(general: Boolean) {
    showLoading()

    // If neither auth check matches, nothing is saved, but the pause and the hide still run.
    when {
        AuthState.isAnonymous() -> {
            val result = settingsRepository.update(
                mapOf("general_updates" to general)
            )

            refreshData(result)
        }

        AuthState.isLoggedIn() -> {
            val eventSettings = mutableMapOf<String, Any>()
            eventSettings["general_updates"] = general
            val result = profileRepository.updateProfile(
                mapOf(
                    "event_settings" to eventSettings
                )
            )

            refreshData(result)
        }
    }

    // The loading indicator stays up for 200 ms after the refresh before it is hidden.
    delay(200)

    hideLoading()
}
