/*
 * Sets the search view model's query directly and checks that the shown events follow it. All
 * three events show first, only 102 shows for "lakeside", and all three show again once the query
 * is emptied. The loading flag must be false after each step.
 */
package nu.veldezo.event_core.feature.events_search

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.StubServerRule
import repository.awaitMain

/** The events search, with the view model built as ViewModelFactory builds it. */
@RunWith(RobolectricTestRunner::class)
class SearchEventsViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theQueryChoosesTheResultsAndTheSpinnerStops() {
        val viewModel = SearchEventsViewModel(stub.eventRepository)
        viewModel.events.observeForever {}
        viewModel.loadingState.observeForever {}
        fun shown() = viewModel.events.value?.map { it.id }
        awaitMain { shown() == listOf(101L, 102L, 103L) && viewModel.loadingState.value == false }

        viewModel._searchQuery.value = "lakeside"
        awaitMain { shown() == listOf(102L) }
        // The spinner is awaited on its own after the results, so either may settle first.
        awaitMain { viewModel.loadingState.value == false }

        // An emptied search field shows every event again.
        viewModel._searchQuery.value = ""
        awaitMain { shown() == listOf(101L, 102L, 103L) }
        assertEquals(false, viewModel.loadingState.value)
    }
}
