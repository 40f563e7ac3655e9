/*
 * Builds the explore view model from a component on a local event server and sets event 101 as the
 * theme's event. The test starts the initial tracking and checks each section the view model
 * posts: the widget title, the tracking and race tracking ids, the messages, the social hotspots
 * and an unread count of 4. Marking every notice read on the user repository and then refreshing
 * must drop that count to 0, while the widget stays.
 */
package nu.veldezo.event_core.feature.explore

import analytics.Analytics
import app.viewmodel.ApplicationComponent
import eventserver.EventServer
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.awaitMain
import theme.ThemeColors

/** The explore tab, with the view model built as ViewModelFactory's case 10 builds it. */
@RunWith(RobolectricTestRunner::class)
class ExploreViewModelTest {

    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)
    private val viewModel = with(component) {
        ExploreViewModel(
            eventRepository2Provider.get(), contactRepositoryProvider.get(), raceRepositoryProvider.get(),
            shortcutRepositoryProvider.get(), userRepositoryProvider.get(), Analytics(apiServiceProvider.get(), 0),
        )
    }

    /**
     * Property initialisers and init blocks run in the order they are written, so this runs after
     * the view model is built but before any test method.
     */
    init {
        ThemeColors.setEvent(Event(101))
    }

    /**
     * Each test instance starts its own server, so that server is stopped after its test.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun exploreShowsTheEventsPartsAndRefreshReloadsThem() {
        viewModel.loadingState.observeForever {}
        viewModel.initialTracking.start()
        // Waiting on both the loading flag and a non-null unread count gives the sections time to
        // be posted before they are read.
        awaitMain { viewModel.loadingState.value == false && viewModel.unreadNoticeCount.value != null }

        assertEquals("Harbour Classic", viewModel.widgetClick.value?.title)
        assertEquals(listOf(201L, 202L), viewModel.tracking.value?.map { it.id })
        assertEquals(listOf(701L, 702L, 703L, 705L), viewModel.raceTracking.value?.map { it.id })
        assertEquals(listOf(501L), viewModel.messages.value?.map { it.id })
        assertEquals(listOf("instagram", "facebook"), viewModel.hotspots.value?.social)
        assertEquals(4, viewModel.unreadNoticeCount.value)

        runBlocking { component.userRepositoryProvider.get().readAll() }
        viewModel.refresh()
        awaitMain { viewModel.unreadNoticeCount.value == 0 }
        assertEquals("Harbour Classic", viewModel.widgetClick.value?.title)
    }
}
