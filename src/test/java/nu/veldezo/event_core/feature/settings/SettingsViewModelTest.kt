/*
 * Tests SettingsViewModel against the stub server, built from the component's profile and settings
 * repositories. rows() observes uiState and waits for a non-empty list. save() runs one of the
 * Update…Coroutine blocks in viewModelScope and waits for it to return. Signed out, the rows offer
 * register and log in, and the switches show the event's stored ThemedSettings. After signIn()
 * saves an account through the Koin dao, switch saves go to the profile, and fetched() reads them
 * back from the stub.
 */
package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.viewModelScope
import app.entities.ThemedSettings
import app.settings2.UpdateGeneralUpdatesCoroutine
import app.settings2.UpdateGpsEnabledCoroutine
import app.settings2.UpdateIsPrivateCoroutine
import app.settings2.UpdateLiveTrackingUpdatesCoroutine
import app.settings2.UpdateNewsletterCoroutine
import app.viewmodel.ApplicationComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.sportid.data.db.Account
import nu.veldezo.sportid.data.db.SportIdDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitRows
import theme.ThemeColors
import time.Clock

/** The settings list and its switches, as ViewModelFactory's case 44 builds the view model, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val profiles by lazy { component.profileRepositoryProvider.get() }
    private val settings by lazy { component.settingsRepositoryProvider.get() }

    private val model by lazy {
        // loadingState is observed so it stays active and updates during saves.
        SettingsViewModel(profiles, settings, Clock(component.apiServiceProvider.get(), 4)).also { it.loadingState.observeForever {} }
    }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    /**
     * Clears the event set in event(), so later tests start without it.
     */
    @After
    fun clear() = ThemeColors.setEvent(null)

    private fun signIn() = runBlocking(Dispatchers.IO) {
        GlobalContext.get().get<SportIdDao>().save(Account("sanne@example.org", "Sanne", "token"))
    }

    private fun rows(): List<SettingsItem> {
        var rows: List<SettingsItem>? = null
        // The observer stays registered for the rest of the test; the first non-empty list seen
        // ends the wait.
        model.uiState.observeForever { rows = it }
        awaitRows { rows?.isNotEmpty() == true }
        return rows!!
    }

    /** Runs a switch's save as SettingsSwitchActionHandler launches it, until its loader is gone. */
    private fun save(block: suspend (CoroutineScope) -> Unit) {
        var done = false
        // The block gets the launching coroutine's scope, and done turns true only after the block
        // returns.
        model.viewModelScope.launch { block(this); done = true }
        awaitRows { done }
    }

    /**
     * Fetches the profile from the stub server on every call, so it reflects what has been saved.
     */
    private fun <T> fetched(read: (nu.veldezo.event_core.data.model.Profile) -> T) = read(runBlocking { profiles.fetchProfile() }.data!!.data)

    @Test
    fun signedOutRowsOfferSignInAndShowTheStoredEventSettings() {
        // Stores settings for event 101 with general on; the signed-out general switch shows this
        // stored value.
        runBlocking { settings.themedSettingsDao.insertThemedSettings(ThemedSettings(101, EventSettings(general = true))) }
        val rows = rows()
        val buttons = rows.filterIsInstance<SettingsItem.Button>().map { it.action }
        assertEquals(listOf(SettingsButtonAction.REGISTER, SettingsButtonAction.LOG_IN), buttons.take(2))
        // Signed out, the event's switches appear as SwitchWithKey items, and no plain Switch rows
        // appear.
        assertTrue(rows.contains(SettingsItem.SwitchWithKey(SettingsSwitchAction.GENERAL_UPDATES, nu.veldezo.event_core.R.drawable.ic_bell_padded, "general", true)))
        assertFalse(rows.any { it is SettingsItem.Switch })
    }

    @Test
    fun signedInRowsComeFromTheProfile() {
        runBlocking { profiles.fetchProfile() }
        val rows = rows()
        val buttons = rows.filterIsInstance<SettingsItem.Button>().map { it.action }
        // Only the first two buttons are compared; the rest of the list is left unchecked.
        assertEquals(listOf(SettingsButtonAction.EDIT_PROFILE, SettingsButtonAction.LOG_OUT), buttons.take(2))
        val switches = rows.filterIsInstance<SettingsItem.Switch>().associate { it.action to it.checked }
        // Exactly two plain switches: newsletter matching the fetched profile, and private account
        // off.
        assertEquals(mapOf(SettingsSwitchAction.NEWSLETTER to fetched { it.eventSettings!!.newsletter }, SettingsSwitchAction.PRIVATE_ACCOUNT to false), switches)
    }

    @Test
    fun anonymousUpdatesAreStoredAsTheEventsSettings() {
        // No account is saved in this test, and these two saves end up in the local ThemedSettings
        // for event 101.
        save(UpdateGeneralUpdatesCoroutine(model, false, null))
        save(UpdateLiveTrackingUpdatesCoroutine(model, false, null))
        val stored = runBlocking { settings.themedSettingsDao.getThemedSettings(101) }!!.settings!!
        assertFalse(stored.general)
        assertFalse(stored.liveTracking)
        // loadingLiveData is back to false once both saves have finished.
        assertEquals(false, model.loadingLiveData.value)
    }

    @Test
    fun eachSwitchIsSavedOnTheProfileWhenSignedIn() {
        signIn()
        runBlocking { profiles.fetchProfile() }
        val before = fetched { it.eventSettings!! }
        // Each switch is flipped from the profile's current value, so the check holds whatever the
        // stub starts with.
        save(UpdateGeneralUpdatesCoroutine(model, !before.general, null))
        save(UpdateLiveTrackingUpdatesCoroutine(model, !before.liveTracking, null))
        save(UpdateNewsletterCoroutine(model, !before.newsletter, null))
        save(UpdateGpsEnabledCoroutine(model, !before.useGps, null))
        // Private account is set to true outright rather than flipped.
        save(UpdateIsPrivateCoroutine(model, true, null))
        val after = fetched { it }
        assertEquals(listOf(!before.general, !before.liveTracking, !before.newsletter, !before.useGps, true),
            after.eventSettings!!.run { listOf(general, liveTracking, newsletter, useGps, after.privateAccount) })
    }
}
