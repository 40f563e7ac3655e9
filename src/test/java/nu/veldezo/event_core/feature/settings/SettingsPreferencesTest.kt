/*
 * Checks that the units and appearance settings screens store the value the user picks. Each
 * screen is shown through showScreen with a factory that builds MainViewModel from the component
 * and the screen's own view model without arguments. The units test clicks the second of two rows
 * and reads UnitPreferences. The appearance test opens the option dialog and clicks the entry
 * whose setting turns night mode on. It then checks both the stored int and AppCompatDelegate's
 * default night mode.
 */
package nu.veldezo.event_core.feature.settings

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import preferences.UnitPreferences
import repository.StubServerRule
import repository.awaitRows
import repository.screenNavController
import repository.showScreen
import views.SettingsOptionView

/** The units and appearance screens store the user's pick. */
@RunWith(RobolectricTestRunner::class)
class SettingsPreferencesTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Any class other than MainViewModel and SettingsUnitsViewModel gets a
     * SettingsAppearanceViewModel.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = when (modelClass) {
            MainViewModel::class.java -> component.mainViewModel()
            SettingsUnitsViewModel::class.java -> SettingsUnitsViewModel()
            else -> SettingsAppearanceViewModel()
        } as T
    }

    /**
     * AppCompatDelegate's default night mode is process-wide, so it is reset after each test.
     */
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

    @Test
    fun theChosenDistanceUnitIsStored() {
        val screen = activity.showScreen(SettingsUnitsFragment(), factory, SettingsUnitsViewModel::class.java, screenNavController(activity, 1))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // The units screen has two rows; index 1 selects miles.
        awaitRows { list.childCount == 2 }
        list.getChildAt(1).performClick()
        assertEquals(UnitDistance.MILES, UnitPreferences.getDistanceUnit())
    }

    @Test
    fun theChosenAppearanceIsStoredAndApplied() {
        val screen = activity.showScreen(SettingsAppearanceFragment(), factory, SettingsAppearanceViewModel::class.java, screenNavController(activity, 1))
        screen.requireView().findViewById<SettingsOptionView>(R.id.appearance)!!.performClick()
        // The position is looked up from AppAppearance's values rather than hard-coded, and the
        // dialog list is clicked at that position.
        val dark = AppAppearance.values().indexOfFirst { it.setting == AppCompatDelegate.MODE_NIGHT_YES }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, dark, 0)
        // The -1 default tells a missing key apart from a stored mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, UnitPreferences.defaultPreferences.getInt("dark_mode_setting", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
