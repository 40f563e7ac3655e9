/*
 * Maps a toggled settings switch to the matching save in the settings view model. Each save runs
 * as a coroutine in viewModelScope, so it lives as long as the view model and never blocks the
 * caller. Most switches pass the new state straight through. The private account switch is handled
 * separately, and actions without a branch are ignored.
 */
package app.settings2

import androidx.navigation.NavController
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.feature.settings.SettingsFragment

class SettingsSwitchActionHandler(val fragment: SettingsFragment) : Lambda<Unit>(2), Function2<SettingsSwitchAction, Boolean, Unit> {

	override fun invoke(settingsAction: SettingsSwitchAction, enabled: Boolean) {

		when (settingsAction) {
			SettingsSwitchAction.NEWSLETTER ->
				fragment.settingsViewModel.viewModelScope.launch(
						block = UpdateNewsletterCoroutine(fragment.settingsViewModel, enabled, null)
				)
			SettingsSwitchAction.GENERAL_UPDATES ->
				fragment.settingsViewModel.viewModelScope.launch(
						block = UpdateGeneralUpdatesCoroutine(fragment.settingsViewModel, enabled, null)
				)
			SettingsSwitchAction.LIVE_TRACKING_UPDATES ->
				fragment.settingsViewModel.viewModelScope.launch(
						block = UpdateLiveTrackingUpdatesCoroutine(fragment.settingsViewModel, enabled, null)
				)
			// Turning the private account on saves nothing here; it navigates to the PIN code
			// screen instead. Turning it off saves false right away.
			SettingsSwitchAction.PRIVATE_ACCOUNT -> {
				if (enabled) {
					fragment.navController.navigate(R.id.action_settingsFragment_to_settingsPinCodeFragment)
				} else {
					fragment.settingsViewModel.viewModelScope.launch(
							block = UpdateIsPrivateCoroutine(fragment.settingsViewModel, false, null)
					)
				}
			}
			// Runs the same coroutine as the GPS_TRACKING_ENABLE button, but passes the switch's
			// state instead of always true.
			SettingsSwitchAction.USE_GPS ->
				fragment.settingsViewModel.viewModelScope.launch(
						block = UpdateGpsEnabledCoroutine(fragment.settingsViewModel, enabled, null)
				)
			// The live-tracking switches save their live_tracking_*_settings as General updates saves.
			SettingsSwitchAction.LIVE_TRACKING_ALL ->
				fragment.settingsViewModel.viewModelScope.launch(
						block = UpdateLiveTrackingSettingCoroutine(fragment.settingsViewModel, "live_tracking_all_settings", enabled, null)
				)
			SettingsSwitchAction.LIVE_TRACKING_FAVOURITES ->
				fragment.settingsViewModel.viewModelScope.launch(
						block = UpdateLiveTrackingSettingCoroutine(fragment.settingsViewModel, "live_tracking_favourites_settings", enabled, null)
				)
			SettingsSwitchAction.LIVE_TRACKING_FOLLOWING ->
				fragment.settingsViewModel.viewModelScope.launch(
						block = UpdateLiveTrackingSettingCoroutine(fragment.settingsViewModel, "live_tracking_following_settings", enabled, null)
				)
			else -> return
		}
	}
}
