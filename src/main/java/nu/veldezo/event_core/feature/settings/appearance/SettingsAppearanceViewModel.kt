/*
 * Holds the current appearance, read once from the "dark_mode_setting" preference, for the
 * appearance screen to observe and update.
 */
package nu.veldezo.event_core.feature.settings.appearance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.AppAppearance
import preferences.UnitPreferences

@HiltViewModel
class SettingsAppearanceViewModel @Inject constructor() : BaseViewModel() {

    private val currentSetting = UnitPreferences
        .defaultPreferences
        .getInt("dark_mode_setting", -1)

    /**
     * first throws NoSuchElementException unless some AppAppearance has the stored setting, or -1
     * when nothing is stored.
     */
    val appearanceLiveData: MutableLiveData<AppAppearance> =
        MutableLiveData(AppAppearance.values().first { it.setting == currentSetting })

    val appearanceData: LiveData<AppAppearance> = appearanceLiveData

}
