/*
 * Checks EventRepository against StubServerRule: listing, paging, searching and filtering events,
 * loading single events, and favourites. Events that were loaded are stored through eventDao.
 * After the server stops, findEvent and getEvent still answer, while fetchEvent reports an error.
 * Favourite changes show up in the savedEvents flow, and a failed reload of favourites leaves that
 * flow unchanged.
 */
package repository

import eventfilter.EventFilter
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.shared.data.model.Pagination
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EventRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    private val db get() = stub.db

    /**
     * Takes three services from the client plus the event DAO. It is lazy, so it is built inside
     * the test after the rule has set up its database.
     */
    private val repository by lazy { EventRepository(stub.client.create(), stub.client.create(), stub.client.create(), db.eventDao()) }

    @Test
    fun eventsComeFromTheServer() = runBlocking {
        assertEquals(listOf(101L, 102L, 103L), repository.getEvents(null).items.map { it.id })
        // With a page number, getEvents returns a single page: here one event, out of three
        // results in total.
        val first = repository.getEvents(1).data
        assertEquals(listOf(101L), first?.items?.map { it.id })
        assertEquals(3, first?.pagination?.totalResults)
        assertEquals(listOf(102L), repository.searchEvents("lakeside").data?.items?.map { it.id })
        assertEquals("https://harbour-classic.example/register", repository.getEvent(101)?.registerUrl)
        assertEquals("Lakeside Night Run", repository.fetchEvent(102).data?.name)
        assertNotNull(repository.getExplore(101).data)
        assertNotNull(repository.getFeatured(101).data)
        assertNotNull(repository.getEventsOverview().data)
        assertTrue(repository.loadRanking(101).isNotEmpty())
    }

    @Test
    fun filterSelectsBySportCountryDateAndText() = runBlocking {
        // Runs the filtered load and returns the event ids in the server's order.
        fun ids(filter: EventFilter) = runBlocking { repository.getEvents(filter).items.map { it.id } }
        val june = ZonedDateTime.of(2021, 6, 1, 0, 0, 0, 0, ZoneOffset.UTC)

        assertEquals(listOf(101L, 102L, 103L), ids(EventFilter()))
        assertEquals(listOf(102L, 103L), ids(EventFilter(sport = listOf(Sport.RUNNING))))
        assertEquals(listOf(103L), ids(EventFilter(sport = listOf(Sport.RUNNING), country = "NL")))
        // The range runs from June 1 to June 30, 2021 and keeps only event 103.
        assertEquals(listOf(103L), ids(EventFilter(date = DateRange(june, june.plusDays(29)))))
        // The filters value's separators in the search text become spaces.
        assertEquals(listOf(102L), ids(EventFilter(query = "night|run")))
    }

    @Test
    fun eventsListStopsAtTheEnd() = runBlocking {
        // The store's LiveData is filled by getEventsNextPage.
        val events = repository.eventStore.getEvents()
        val pagination = repository.getEventsNextPage()
        // All three events fit on one page, so there is no next URL.
        assertNull(pagination?.next())

        // Asking again after the end returns the same pagination and adds no events a second time:
        // the list still holds each event once.
        assertEquals(pagination, repository.getEventsNextPage())
        // Lets the store's LiveData deliver its value before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(101L, 102L, 103L), events.value?.map { it.id })
    }

    @Test
    fun keptEventsAnswerWhenTheServerCannot() = runBlocking {
        // Loading the list stores the events, and the lookups below depend on them once the server
        // has stopped.
        repository.getEvents(null)
        stub.server.stop()

        assertEquals("Lakeside Night Run", repository.findEvent(102)?.name)
        assertEquals("Lakeside Night Run", repository.getEvent(102)?.name)
        assertEquals(Status.ERROR, repository.fetchEvent(102).status)
        // An id that was never loaded gives null, not an error.
        assertNull(repository.findEvent(999))
    }

    @Test
    fun favouritesFormTheSavedList() = runBlocking {
        // The server starts with one favourite, event 103, and savedEvents shows it.
        assertEquals(1, repository.getFavorites(Pagination()).getOrNull()?.totalResults)
        assertEquals(listOf(103L), repository.savedEvents.first().map { it.id })

        // Adding a favourite returns the event marked as a favourite and appends it to the end of
        // the saved list.
        val added = repository.changeFavourites(true, 101).data
        assertEquals(true, added?.isFavourite)
        assertEquals(listOf(103L, 101L), repository.savedEvents.first().map { it.id })

        // toggleFavorite on an event that is already a favourite removes it.
        repository.toggleFavorite(repository.findEvent(103)!!)
        assertEquals(listOf(101L), repository.savedEvents.first().map { it.id })

        stub.server.stop()
        // With the server gone, reloading favourites gives a failed Result and the saved list
        // stays as it was.
        assertTrue(repository.getFavorites(Pagination()).isFailure)
        assertEquals(listOf(101L), repository.savedEvents.first().map { it.id })
    }
}
