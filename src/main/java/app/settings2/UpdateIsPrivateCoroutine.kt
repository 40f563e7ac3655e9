/*
 * Saves the private flag to the profile with a null second argument and refreshes from the result,
 * then hides loading after 200 ms.
 */
package app.settings2

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.updateIsPrivate(isPrivate: Boolean) {
    showLoading()

    val result = profileRepository.updatePrivate(isPrivate, null)
    refreshData(result)

    delay(200)

    hideLoading()
}
