/*
 * Saves the live-tracking-updates flag through the settings repository when the user is anonymous,
 * or nested under event_settings in the profile when logged in, then refreshes from the result.
 */
package app.settings2

import auth.AuthState
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.updateLiveTrackingUpdates(updates: Boolean) {
    showLoading()

    // When neither state applies, no update is sent, yet the 200 ms pause and hideLoading still
    // run.
    when {
        AuthState.isAnonymous() -> {
            val result = settingsRepository.update(
                mapOf("live_tracking_updates" to updates)
            )

            refreshData(result)
        }

        AuthState.isLoggedIn() -> {
            val eventSettings = mutableMapOf<String, Any>()
            eventSettings["live_tracking_updates"] = updates
            val result = profileRepository.updateProfile(
                mapOf(
                    "event_settings" to eventSettings
                )
            )

            refreshData(result)
        }
    }

    delay(200)

    hideLoading()
}
