/*
 * Checks SavedEventsViewModel against the stub server's event repository. After
 * retrieveFavorites(), the single favourite, event 103, is listed and counted. Toggling event 102
 * through updateFavoriteEvent fires its callback, raises the count to 2 and reloads the list as
 * 102, 103.
 */
package nu.veldezo.event_core.feature.saved_events

import androidx.lifecycle.viewModelScope
import events.EventListItem
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.StubServerRule
import repository.awaitMain

/** The saved events, with the view model built as ViewModelFactory's case 32 builds it. */
@RunWith(RobolectricTestRunner::class)
class SavedEventsViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun favouritesAreCountedAndAToggleReloadsThem() {
        val viewModel = SavedEventsViewModel(stub.eventRepository)
        // The empty observer keeps events active, so its value is filled while the test polls it.
        viewModel.events.observeForever {}
        fun saved() = viewModel.events.value?.map { (it as Event).id }

        viewModel.viewModelScope.launch { viewModel.retrieveFavorites() }
        awaitMain { viewModel.eventCount.value == 1 && saved() == listOf(103L) }

        var calledBack = false
        viewModel.updateFavoriteEvent(EventListItem(Event(102))) { calledBack = true }
        awaitMain { calledBack }
        assertEquals(2, viewModel.eventCount.value)
        awaitMain { saved() == listOf(102L, 103L) }
    }
}
