/*
 * Drives the events overview view model against a local event server built from the stub data. The
 * first load sorts 101, 102 and 103 into live, upcoming and past. A refresh picks up a favourite
 * set on the server, and a refresh after the server stops keeps the last overview while posting an
 * error. The second test runs the show and hide loading pair inside the view model's scope to
 * check that the spinner ends switched off.
 */
package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.viewModelScope
import app.article.TabNavigator
import app.viewmodel.ApplicationComponent
import eventserver.EventServer
import java.nio.file.Paths
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.awaitMain

/** The events overview (the Idle start), with the view model built as ViewModelFactory's case 9 builds it. */
@RunWith(RobolectricTestRunner::class)
class EventsOverviewViewModelTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * server, component and view model.
     */
    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)
    private val viewModel = EventsOverviewViewModel(component.eventRepository2Provider.get(), TabNavigator(component.apiServiceProvider.get(), 3))

    @Test
    fun overviewSortsTheEventsAndRefreshShowsChangesAndErrors() {
        viewModel.loadingState.observeForever {}
        awaitMain { viewModel.overview.value != null && viewModel.loadingState.value == false }
        val overview = viewModel.overview.value!!
        assertEquals(listOf(101L), overview.live.map { it.id })
        assertEquals(listOf(102L), overview.upcoming.map { it.id })
        assertEquals(listOf(103L), overview.past.map { it.id })

        runBlocking { component.eventRepository2Provider.get().changeFavourites(true, 102) }
        viewModel.refresh()
        awaitMain { viewModel.overview.value!!.upcoming.single().isFavourite && viewModel.loadingState.value == false }

        // Stopping the server makes the next refresh fail, so the asserts below check that the
        // favourite loaded earlier survives the error.
        server.stop()
        viewModel.refresh()
        awaitMain { viewModel.error.value != null && viewModel.loadingState.value == false }
        assertTrue(viewModel.overview.value!!.upcoming.single().isFavourite)
        assertNotNull(viewModel.error.value)
    }

    @Test
    fun aRefreshAnsweredBeforeItsCoroutineSuspendsStillEndsTheSpinner() {
        val loading = mutableListOf<Boolean>()
        viewModel.loadingState.observeForever { loading += it }
        awaitMain { viewModel.overview.value != null && viewModel.loadingState.value == false }
        // Drops the values recorded during the first load, so only the launched pair's emissions
        // are checked.
        loading.clear()
        // refresh's show and hide, with an answer that was back before the await (which then does not suspend)
        viewModel.viewModelScope.launch {
            viewModel.showLoading()
            viewModel.hideLoading()
        }
        awaitMain { loading.isNotEmpty() }
        // Only the last value counts: hide must win even when show and hide run back to back with
        // no suspension between them.
        assertEquals(false, loading.last())
    }
}
