/*
 * Logs out the current session, if there is one, while the loading indicator shows.
 */
package app.settings2

import nu.veldezo.event_core.feature.settings.SettingsViewModel
import session.SessionHolder

suspend fun SettingsViewModel.logout() {
    showLoading()

    SessionHolder.current?.logout(false)

    hideLoading()
}
