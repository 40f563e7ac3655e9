/*
 * Checks that EventFilterRepository keeps two filters apart: the one being chosen, in filterStore,
 * and the confirmed one, in filterSource. Only confirmResult copies the chosen filter into the
 * confirmed one. The confirmed filter is stored in the rule's database, so a new repository on
 * that database reads it back.
 */
package repository

import androidx.lifecycle.LiveData
import eventfilter.EventFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Sport
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EventFilterRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    private val db get() = stub.db

    /**
     * Every call builds a new repository on the same database, as the app would after a restart.
     * The repository's work runs in its own IO scope.
     */
    private fun repository() = EventFilterRepository(stub.client.create(), db.eventFilterDao(), CoroutineScope(Dispatchers.IO))

    /**
     * Observing forever makes the LiveData active, and idling the main looper delivers its pending
     * value before it is read.
     */
    private fun <T> LiveData<T>.current(): T? {
        observeForever { }
        ShadowLooper.idleMainLooper()
        return value
    }

    private val running = EventFilter(sport = listOf(Sport.RUNNING))

    @Test
    fun chosenFilterBecomesTheConfirmedOneOnlyOnConfirm() = runBlocking {
        val repository = repository()
        val confirmed = repository.filterSource.getFilter()
        val chosen = repository.filterStore.getFilter()
        assertEquals(EventFilter(), chosen.current())

        repository.filterStore.setFilter(running)
        assertEquals(EventFilter(), confirmed.current())

        // confirmResult runs in the repository's IO scope, and join waits until it has finished.
        repository.confirmResult().join()
        assertEquals(running, confirmed.current())
        // A new repository, as after a restart, reads the stored filter.
        assertEquals(running, repository().filterSource.getFilter().current())

        // resetFilters clears only the chosen filter and leaves the confirmed one as it was.
        repository.resetFilters()
        assertEquals(EventFilter(), chosen.current())
        assertEquals(running, confirmed.current())
    }

    @Test
    fun eventsOfTheChosenFilterAreLoaded() = runBlocking {
        val repository = repository()
        repository.filterStore.getFilter().current()
        // Only the chosen filter gets the country. getEventsByChosenFilters loads with that
        // filter, since no filter was ever confirmed.
        repository.filterStore.setFilter(running.copy(country = "CH"))

        repository.getEventsByChosenFilters().join()
        assertEquals(listOf(102L), repository.chosenEvents.current()?.items?.map { it.id })
    }
}
