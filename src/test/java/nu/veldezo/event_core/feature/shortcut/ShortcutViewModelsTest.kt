/*
 * Builds the shortcut list and shortcut detail view models on one stub-server component, then
 * checks the first titles in the list and the text and link of shortcut 701. observed keeps each
 * LiveData active so its load runs, and each wait comes before the assertions that need it.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.ApplicationComponent
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors
import time.Clock

/** The event's shortcuts and one shortcut's detail, built as the factory's cases 46 and 47. */
@RunWith(RobolectricTestRunner::class)
class ShortcutViewModelsTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    /**
     * Adds an empty forever observer and returns the same LiveData, so one call both activates it
     * and keeps a handle to read.
     */
    private fun <T> LiveData<T>.observed() = apply { observeForever { } }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    @Test
    fun theListShowsTheEventsShortcutsAndTheDetailLoadsOne() {
        val list = ShortcutListViewModel(component.shortcutRepositoryProvider.get(), Clock(component.apiServiceProvider.get(), 6))
        val shortcuts = list.shortcuts.observed()
        awaitMain { shortcuts.value != null }
        // Only the first three titles are compared, so more shortcuts in the stub data do not
        // break the test.
        assertEquals(listOf("Course map", "Timetable", "Parking"), shortcuts.value!!.take(3).map { it.title })

        // The detail takes its shortcut id, 701, from the SavedStateHandle under the key "id".
        val detail = ShortcutViewModel(SavedStateHandle(mapOf("id" to 701L)), component.shortcutRepositoryProvider.get(), Clock(component.apiServiceProvider.get(), 5))
        val shown = detail.displayShortcut.observed()
        awaitMain { shown.value != null }
        assertEquals("Both routes as a map.", shown.value!!.text)
        assertEquals("https://harbour-classic.example/map", shown.value!!.url)
    }
}
