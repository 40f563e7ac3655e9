/*
 * Hands the toggled action and its state on to the adapter's onSwitchChange, and does nothing when
 * the adapter was built without that callback.
 */
package app.settings2

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class NotificationSwitchHandler(val adapter: SettingsAdapter) : Lambda<Unit>(2), Function2<SettingsSwitchAction, Boolean, Unit> {

	override fun invoke(action: SettingsSwitchAction, enabled: Boolean) =
					adapter.onSwitchChange?.invoke(action, enabled) ?: Unit
}
