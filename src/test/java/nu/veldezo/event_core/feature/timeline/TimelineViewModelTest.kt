/*
 * Drives the timeline view model directly against the stub server. It covers paging through a next
 * link, and a refresh that reloads the updates and the unread notification badge. timeline sets
 * the theme event first, then builds a fresh component and view model and observes timeline
 * forever, so later reads of its value see loaded data.
 */
package nu.veldezo.event_core.feature.timeline

import app.ui2.CallbackProvider
import app.viewmodel.ApplicationComponent
import kotlinx.coroutines.runBlocking
import notifications.NotificationBadge
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.UserRepository
import repository.awaitMain
import theme.ThemeColors

/** The timeline's pages, unread count and refresh, with the view model built as ViewModelFactory's case 50 builds it. */
@RunWith(RobolectricTestRunner::class)
class TimelineViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private fun timeline(eventId: Long): TimelineViewModel {
        // The event is set before construction, so the view model is built for that event.
        ThemeColors.setEvent(Event(eventId))
        val component = ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), 1)
        return TimelineViewModel(
            component.sessionStoreProvider.get(), component.eventRepository2Provider.get(),
            component.timelineRepositoryProvider.get(), component.eventRepositoryProvider.get(),
            component.userRepositoryProvider.get(), component.profileRepositoryProvider.get(),
            CallbackProvider(component.apiServiceProvider.get(), 3),
        ).also { viewModel -> viewModel.timeline.observeForever { } }
    }

    @Test
    fun theFirstPageThenTheNextPageThroughItsNextLink() = runBlocking {
        val viewModel = timeline(103)
        viewModel.fetchTimeline()
        awaitMain { viewModel.timeline.value != null }
        // Event 103's first page has ten updates and a next link.
        assertEquals(10, viewModel.timeline.value!!.updates.size)

        // The next page is appended: 10 plus 1 gives 11, with selfie 610 last, and the last page
        // has no next link.
        viewModel.retrieveNextPage(viewModel.pagination!!.links!!.next!!)
        val updates = viewModel.timeline.value!!.updates
        assertEquals(11, updates.size)
        assertEquals(610L, (updates.last() as ListUpdate.Selfie).id)
        assertNull(viewModel.pagination!!.links!!.next)
    }

    @Test
    fun aRefreshReloadsTheTimelineAndTheUnreadCountThenStopsTheSpinner() = runBlocking {
        val viewModel = timeline(101)
        viewModel.loadingState.observeForever { }
        // Observed so the shared badge LiveData stays active and its value updates.
        NotificationBadge.count.observeForever { }

        // The steps the screen's refresh runs (TimelineObserver, mode 0).
        suspend fun refresh() {
            viewModel.beginRefresh()
            // Waiting for true first keeps the later wait for false from passing on the old value.
            awaitMain { viewModel.loadingState.value == true }
            viewModel.retrieveTimeline()
            viewModel.retrieveUnreadCount()
            viewModel.endRefresh()
            awaitMain { viewModel.loadingState.value == false }
        }

        // One full refresh: reload, unread count, then the spinner stops.
        refresh()
        // The stub data has four unread notifications before any is opened.
        awaitMain { viewModel.timeline.value != null && NotificationBadge.count.value == 4 }
        // Event 101 fits on one page of nine updates with no next link.
        assertEquals(9, viewModel.timeline.value!!.updates.size)
        assertNull(viewModel.pagination!!.links!!.next)

        // A notification read elsewhere counts no more at the next refresh.
        UserRepository(stub.client.create(), stub.db.notificationsDao()).openNotification(406)
        // The count drops from 4 to 3 only after this refresh fetches the unread count again.
        refresh()
        awaitMain { NotificationBadge.count.value == 3 }
    }
}
