/*
 * Checks how EventsFilterMapViewModel builds its visible list from the stub repositories. A search
 * replaces the list, a next page is appended to it, and applyEvents copies it to the map. The list
 * also holds no duplicates after two loads, and an event asked for through the saved state is
 * appended to a preset's results and selected. Arguments reach the view model only through its
 * SavedStateHandle.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import eventfilter.EventFilter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.Sport
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.EventFilterRepository
import repository.StubServerRule
import repository.awaitMain

/** The events filter map, with the view model built as ViewModelFactory's case 7 builds it. */
@RunWith(RobolectricTestRunner::class)
class EventsFilterMapViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * The rule's own event repository, so the test can fetch pages from the same source the view
     * model uses.
     */
    private val repository by lazy { stub.eventRepository }

    private fun viewModel(vararg arguments: Pair<String, Any?>) =
        EventsFilterMapViewModel(SavedStateHandle(mapOf(*arguments)), repository, EventFilterRepository(stub.client.create(), stub.db.eventFilterDao()))
            .also { it.visibleEvents.observeForever {} }

    private fun EventsFilterMapViewModel.shown() = visibleEvents.value?.map { it.id }

    @Test
    fun aSearchReplacesTheListAndTheNextPageJoinsIt() {
        val viewModel = viewModel()
        // The first load and the filter's first value each load the list; it holds every event once.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        awaitMain { viewModel.shown() == listOf(101L, 102L, 103L) }
        // Keeps running the looper for about 200 ms to see that the list does not change, for
        // example by a later load repeating events.
        repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(listOf(101L, 102L, 103L), viewModel.shown())

        viewModel.onSearch("harbour")
        // Gives the search the same 600 ms of main looper time as the first load.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        awaitMain { viewModel.shown() == listOf(101L) }

        // Takes the next-page link from page 1 of the unfiltered list, so the page appended below
        // comes from outside the search results.
        val next = runBlocking { repository.getEvents(1) }.data!!.pagination!!.links!!.next!!
        // loadPage suspends, so it runs in viewModelScope; the wait that follows sees its result.
        viewModel.viewModelScope.launch { viewModel.loadPage(next) }
        awaitMain { viewModel.shown() == listOf(101L, 102L) }
        // totalCount is 3 although only two events are visible.
        assertEquals(3, viewModel.totalCount.value)

        viewModel.applyEvents()
        // applyEvents copies the visible list to mapEvents.
        assertEquals(listOf(101L, 102L), viewModel.mapEvents.value?.map { it.id })
    }

    @Test
    fun theEventAskedForJoinsThePresetsEventsAndIsSelected() {
        val viewModel = viewModel("filterPreset" to EventFilterPreset(EventFilter(sport = listOf(Sport.RUNNING))), "eventId" to 101L)

        // The preset's results (102 and 103) come first, then event 101 is appended.
        awaitMain { viewModel.shown() == listOf(102L, 103L, 101L) }
        assertEquals(3, viewModel.totalCount.value)
        // The event asked for becomes the selected one.
        assertEquals(101L, viewModel.selectedEventId)
    }
}
