/*
 * When invoked, asks the settings fragment's main view model to update the push token and does
 * nothing else.
 */
package app.settings2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.settings.SettingsFragment

class ResetMainViewModelLambda(val fragment: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		fragment.mainViewModel.updatePushToken()
	}
}
