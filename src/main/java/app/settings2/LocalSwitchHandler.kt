/*
 * Forwards a switch action and its new state to the adapter's optional onSwitchChange; when that
 * callback is null, nothing happens.
 */
package app.settings2

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class LocalSwitchHandler(val adapter: SettingsAdapter) : Lambda<Unit>(2), Function2<SettingsSwitchAction, Boolean, Unit> {

	override fun invoke(action: SettingsSwitchAction, enabled: Boolean) =
					adapter.onSwitchChange?.invoke(action, enabled) ?: Unit
}
