/*
 * Looks up the Button item at a clicked position and passes its action to the adapter's
 * onButtonClick; other item kinds fail the cast.
 */
package app.settings2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.SettingsItem

class ButtonClickHandler(val adapter: SettingsAdapter) : Lambda<Unit>(1), Function1<Int, Unit> {

	override fun invoke(position: Int) = adapter.onButtonClick(
					(adapter.currentList[position] as SettingsItem.Button).action)
}
