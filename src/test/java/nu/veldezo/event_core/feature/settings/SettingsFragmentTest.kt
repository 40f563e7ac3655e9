/*
 * Runs the settings screen for a signed-in user against the stub server and checks what its rows
 * do. The nav controller holds the settings list plus the units and PIN destinations, reached
 * through their action ids. The factory hands out both MainViewModel and a SettingsViewModel built
 * from the same component. row() finds an item in the adapter's data, scrolls to it and waits for
 * its holder, so rows lower in the list can be clicked. The newsletter switch saves to the
 * profile, the private account switch opens the PIN screen and the units button opens the units
 * screen.
 */
package nu.veldezo.event_core.feature.settings

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.settings2.SettingsAdapter
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import nu.veldezo.sportid.data.db.Account
import nu.veldezo.sportid.data.db.SportIdDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitRows
import repository.screenNavController
import repository.showScreen
import theme.ThemeColors
import time.Clock

/** The settings screen: its rows, a button opening its screen, a switch saving or asking for the PIN. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val profiles by lazy { component.profileRepositoryProvider.get() }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** The settings (1), with the units screen (2) and the PIN screen (3) behind their actions. */
    private val navController by lazy {
        // Each action id maps to the destination it leads to, so the current destination id shows
        // which screen a click opened.
        screenNavController(activity, 3, R.id.action_settingsFragment_to_settingsUnitsFragment to 2, R.id.action_settingsFragment_to_settingsPinCodeFragment to 3)
    }

    /**
     * The screen asks for two view models. MainViewModel comes from the component, and any other
     * class gets a SettingsViewModel.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = when (modelClass) {
            MainViewModel::class.java -> component.mainViewModel()
            else -> SettingsViewModel(profiles, component.settingsRepositoryProvider.get(), Clock(component.apiServiceProvider.get(), 4))
        } as T
    }

    /**
     * Clears the event set inside the test, so later tests don't start with it.
     */
    @After
    fun clear() = ThemeColors.setEvent(null)

    /**
     * Set inside the test once the screen is shown; row() reads it.
     */
    private lateinit var list: RecyclerView

    /** The row of the first item that [matches], scrolled into view. */
    private fun row(matches: (SettingsItem) -> Boolean): View {
        // The index comes from the adapter's data rather than the laid-out views, so rows off
        // screen can be found too.
        val index = (list.adapter as SettingsAdapter).currentList.indexOfFirst(matches)
        // A RecyclerView only has holders for rows laid out on screen, so it scrolls there first
        // and waits.
        list.scrollToPosition(index)
        awaitRows { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun theSignedInListSavesItsSwitchesAndOpensItsScreens() {
        ThemeColors.setEvent(Event(101))
        // Saves an account through the Koin-provided dao on Dispatchers.IO, so the screen builds
        // the signed-in list.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<SportIdDao>().save(Account("sanne@example.org", "Sanne", "token")) }
        // Fetches the profile once, so the switches have values to show when the list builds.
        runBlocking { profiles.fetchProfile() }
        val screen = activity.showScreen(SettingsFragment(), factory, SettingsViewModel::class.java, navController)
        list = screen.requireView().findViewById(R.id.recycler)!!
        awaitRows { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        val newsletter = row { it is SettingsItem.Switch && it.action == SettingsSwitchAction.NEWSLETTER }.findViewById<SwitchCompat>(R.id.toggle)!!
        // Reads the current state, so the test holds whichever way the stub profile starts.
        val wanted = !newsletter.isChecked
        newsletter.performClick()
        // Checks the saved value by fetching the profile again rather than trusting the switch's
        // own state.
        awaitRows { runBlocking { profiles.fetchProfile() }.data?.data?.eventSettings?.newsletter == wanted }

        // The private account switch navigates to the PIN screen (3) instead of saving directly.
        row { it is SettingsItem.Switch && it.action == SettingsSwitchAction.PRIVATE_ACCOUNT }.findViewById<SwitchCompat>(R.id.toggle)!!.performClick()
        assertEquals(3, navController.currentDestination?.id)

        // Returns to the settings list before the units button is clicked.
        navController.popBackStack()
        row { it is SettingsItem.Button && it.action == SettingsButtonAction.UNITS }.performClick()
        assertEquals(2, navController.currentDestination?.id)
    }
}
