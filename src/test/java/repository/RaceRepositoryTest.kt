/*
 * Checks RaceRepository for event 101, which is set before each test. Races are loaded and kept
 * per event, and only a forced reload goes back to the server. A race's list entry stands in until
 * its detail is loaded, and POIs are stored per race and event. Stopping the server shows which
 * calls answer from what is kept.
 */
package repository

import app.extensions.apiCall
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeColors

@RunWith(RobolectricTestRunner::class)
class RaceRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    private val repository by lazy { RaceRepository(stub.client.create()) }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    @Test
    fun getRacesKeepsEachEventsRacesAndLoadsAgainOnlyWhenForced() = runBlocking {
        assertEquals(listOf(201L, 202L), repository.getRaces().data?.map { it.id })
        assertEquals(listOf(201L, 202L), repository.races().latest()?.map { it.id })
        // races() and the races property give the same list.
        assertEquals(repository.races().latest(), repository.races.latest())
        assertNotNull(repository.loadRaceSummaries(102).data?.single()?.stats)

        stub.server.stop()
        // Unforced, getRaces answers from the races kept for 101. Forced, it needs the server, so
        // it fails and leaves the kept list unchanged.
        assertEquals(Status.SUCCESS, repository.getRaces(101, false).status)
        assertEquals(Status.ERROR, repository.getRaces(101, true).status)
        assertEquals(listOf(201L, 202L), repository.races().latest()?.map { it.id })
    }

    @Test
    fun aRaceFromTheListStandsInUntilItsDetailIsLoaded() = runBlocking {
        repository.getRaces()
        // The list entry has no route until refreshRace loads the detail, with a route and four
        // timing loops, which every way of observing race 201 then sees.
        assertNull(repository.race(201).latest()?.route)

        assertNotNull(repository.refreshRace(201).data?.route)
        assertEquals(4, repository.observeRace(201).latest()?.timingLoops?.size)
        assertNotNull(repository.getRace(201).latest()?.route)
        // updateRace on an unknown id gives 404.
        assertEquals(404, repository.updateRace(299).error?.code)
    }

    @Test
    fun poisAreKeptPerRaceAndEvent() = runBlocking {
        // Two markers and the four timing loops of race 201.
        assertEquals(6, repository.loadRacePois(201).data?.size)
        // The six POIs are stored under race 201 and event 101. loadPoiCache pairs them with the
        // colour it was given.
        assertEquals(6, repository.poiDao.getPois(201, 101).latest()?.size)
        val cache = repository.poiRepository.loadPoiCache(201, 0xff0000).latest()!!
        assertEquals(listOf(6, 0xff0000), listOf(cache.pois?.size, cache.color))

        // Loading event 101's POIs gives eight and stores them per race: race 202 gets the two
        // that are not among race 201's six, and the kept races stay 201 and 202.
        assertEquals(8, repository.apiCall { getPois(101) }.data?.size)
        assertEquals(2, repository.poiDao.getPois(202, 101).latest()?.size)
        assertEquals(listOf(201L, 202L), repository.races().latest()?.map { it.id })
    }
}
