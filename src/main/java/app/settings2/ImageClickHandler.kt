/*
 * Ignores the clicked position and always reports the IMAGE action to the adapter's onButtonClick
 * callback.
 */
package app.settings2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.SettingsButtonAction

class ImageClickHandler(val adapter: SettingsAdapter) : Lambda<Unit>(1), Function1<Int, Unit> {

	override fun invoke(position: Int) = adapter.onButtonClick(SettingsButtonAction.IMAGE)
}
