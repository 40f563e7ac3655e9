/*
 * Checks that the events list view model first shows the stub server's events 101, 102 and 103,
 * and that asking its source to load again raises the loading flag, clears it once done, and shows
 * a favourite that was set on the server, with the order unchanged.
 */
package nu.veldezo.event_core.feature.events_list

import analytics.ApiService
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import time.Clock

/** The events list, with the view model built as ViewModelFactory's case 8 builds it. */
@RunWith(RobolectricTestRunner::class)
class EventsListViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theListLoadsAndARefreshLoadsItAgainFromTheFirstPage() {
        val repository = stub.eventRepository
        val viewModel = EventsListViewModel(repository, Clock(ApiService(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())), 0))
        // Observing forever keeps both live data active without a lifecycle owner, so their values
        // update while the test polls them.
        viewModel.events.observeForever {}
        viewModel.loadingState.observeForever {}
        awaitMain { viewModel.events.value?.map { it.id } == listOf(101L, 102L, 103L) }

        runBlocking { repository.changeFavourites(true, 101) }
        viewModel.eventsSource.getFilteredSortedEvents()
        // The flag is read straight after the reload call, so it must be raised before any answer
        // comes back.
        assertEquals(true, viewModel.loadingState.value)
        awaitMain { viewModel.loadingState.value == false }
        assertEquals(listOf(101L, 102L, 103L), viewModel.events.value?.map { it.id })
        assertEquals(true, viewModel.events.value?.first()?.isFavourite)
    }
}
