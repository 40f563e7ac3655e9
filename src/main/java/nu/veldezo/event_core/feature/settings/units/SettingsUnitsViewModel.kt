/*
 * Supplies the unit choices the settings screen lists: one distance setting offering kilometres
 * and miles, each paired with its label string resource.
 */
package nu.veldezo.event_core.feature.settings.units

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.UnitDistance
import unitsettings.UnitOption
import unitsettings.UnitSetting

class SettingsUnitsViewModel : BaseViewModel() {
    /**
     * Created already holding its list, so an observer receives it as soon as it subscribes.
     */
    val unitOptions = MutableLiveData(
        listOf(
            UnitSetting.Distance(
                listOf(
                    UnitOption(UnitDistance.KILOMETERS, R.string.settings_unit_distance_kilometers),
                    UnitOption(UnitDistance.MILES, R.string.settings_unit_distance_miles),
                )
            )
        )
    )
}
