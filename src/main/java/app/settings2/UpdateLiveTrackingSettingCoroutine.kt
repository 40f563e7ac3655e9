package app.settings2

import auth.AuthState
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

/** Saves one live-tracking switch under [key] (live_tracking_all_settings and the like), the way General updates is saved. */
suspend fun SettingsViewModel.updateLiveTrackingSetting(key: String, enabled: Boolean) {
    showLoading()

    // Anonymous users write to the event's settings, logged-in users nest the flag under event_settings.
    val result = if (AuthState.isLoggedIn()) {
        profileRepository.updateProfile(mapOf("event_settings" to mapOf(key to enabled)))
    } else {
        settingsRepository.update(mapOf(key to enabled))
    }
    refreshData(result)

    // Keeps loading shown 200 ms after the refresh.
    delay(200)

    hideLoading()
}
