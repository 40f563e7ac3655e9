/*
 * Tests SettingsRepository's updates against the stub server; results are cached per event through
 * the themed settings DAO of the rule's in-memory database. Event 101 is selected before each
 * test. An accepted update must show in both the returned data and the cached row. A refused
 * update returns ERROR and leaves no row for the event.
 */
package repository

import app.entities.ThemedSettings
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.ThemeColors

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    private val db get() = stub.db

    private val repository by lazy { SettingsRepository(stub.client.create(), db.themedSettingsDao()) }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    @Test
    fun answeredSettingsAreStoredForTheEvent() = runBlocking {
        // The cached settings are observed from the start, and new values arrive on the main
        // looper. That looper is idled before the last value is compared with the stored event id
        // and the returned settings.
        val stored = repository.settingsStore.load(101)
        val values = mutableListOf<ThemedSettings?>()
        stored.observeForever { values += it }

        // Only general_updates is sent, set to false; the returned settings keep newsletter true.
        val updated = repository.update(mapOf("general_updates" to false)).data
        assertEquals(false, updated?.general)
        assertEquals(true, updated?.newsletter)
        ShadowLooper.idleMainLooper()
        assertEquals(ThemedSettings(101, updated), values.last())

        // Setting whole event settings replaces the cached row for event 101 with exactly the
        // returned value, where newsletter is now false.
        val replaced = repository.setEventSettings(EventSettings(startNumber = "12", liveTracking = false)).data
        assertEquals(false, replaced?.newsletter)
        assertEquals(ThemedSettings(101, replaced), repository.themedSettingsDao.getThemedSettings(101))
    }

    @Test
    fun refusedSettingsAreNotStored() = runBlocking {
        // For a key the server refuses, the status is ERROR and the DAO holds no row for event
        // 101.
        assertEquals(Status.ERROR, repository.update(mapOf("colour" to true)).status)
        assertEquals(null, repository.themedSettingsDao.getThemedSettings(101))
    }
}
