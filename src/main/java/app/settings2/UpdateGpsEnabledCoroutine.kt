/*
 * Saves the use-GPS choice to the profile and refreshes data from the result, then hides loading
 * after a 200 ms pause.
 */
package app.settings2

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.updateGpsEnabled(gps: Boolean) {
    showLoading()

    val result = profileRepository.updateUseGps(use = gps)
    refreshData(result)

    delay(200)

    hideLoading()
}
