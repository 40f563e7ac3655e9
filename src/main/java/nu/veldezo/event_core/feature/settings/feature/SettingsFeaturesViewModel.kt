/*
 * Exposes every Feature value except UNKNOWN as observable data for the settings list.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import nu.veldezo.event_core.global.Feature

class SettingsFeaturesViewModel : BaseViewModel() {

    val features = MutableLiveData(Feature.values().filter { it != Feature.UNKNOWN }.toList())
}
