/*
 * Tests RankingRepository against the stub event server and the in-memory cache database that
 * StubServerRule supplies, with event 101 selected through ThemeColors. The repository is built
 * lazily, so it is only created once the rule's before() has started the server and created the
 * client. One test reads ranking lists, searched and filtered results, a 404 and paged results.
 * Another checks that results cached after a successful load stay when a later call fails against
 * the stopped server. The third checks that storing a filter for a ranking replaces the earlier
 * one.
 */
package repository

import app.extensions.apiCall
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ZalveZo
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeColors

@RunWith(RobolectricTestRunner::class)
class RankingRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    private val db get() = stub.db

    /**
     * The lazy delegate waits until a test body first uses the repository, which is after the
     * rule's before(). An eager initialiser would run while the instance is being built, when the
     * rule's lateinit server and client are not yet set.
     */
    private val repository by lazy {
        // The EventRepository is built on three client services and on the event DAO of the same
        // database, so the rankings and events share one cache.
        val events = EventRepository(stub.client.create(), stub.client.create(), stub.client.create(), db.eventDao())
        RankingRepository(stub.client.create(), events, db.zalveZoDao())
    }

    @Test
    fun rankingsAndTheirResultsComeFromTheServer() = runBlocking {
        // Rankings are read for the selected event, so it is set before any call; the rule's
        // after() clears it again.
        ThemeColors.setEvent(Event(101))
        assertEquals(listOf("Overall", "Women", "Men"), repository.getRankings(201).data?.map { it.name })
        // Loading race 201's rankings also stores per-ranking details: ranking 302's details are
        // read back from the DAO as filterable.
        assertEquals(true, repository.rankingDetailsDao.observeDetails(302).latest()?.filterable)

        // The four-argument form loads one ranking's results, here with no search text and an
        // empty filter map.
        val women = repository.getRankings(201, 302, null, emptyMap()).data
        assertEquals(setOf(Gender.FEMALE), women?.participants?.map { it.gender }?.toSet())
        assertEquals("Women", women?.meta?.name)
        // Search text "becker" narrows ranking 301 to participant 2, and the gender and state
        // filters narrow it to participant 4. An unknown ranking 304 comes back as an error with
        // code 404, not an exception.
        assertEquals(listOf(2L), repository.getRankings(201, 301, "becker", emptyMap()).data?.participants?.map { it.id })
        assertEquals(listOf(4L), repository.getRankings(201, 301, null, mapOf("gender" to "female", "state" to "finished")).data?.participants?.map { it.id })
        assertEquals(404, repository.getRankings(201, 304, null, emptyMap()).error?.code)

        // Paging follows full URLs: the first page asks for three items per page, and its next
        // link, used as is, yields the remaining two of five.
        val first = repository.getRankingsPage("${stub.server.baseUrl()}events/101/races/201/rankings/301/results?itemsPerPage=3").data
        assertEquals(3, first?.participants?.size)
        assertEquals(2, repository.getRankingsPage(first?.pagination?.links?.next!!).data?.participants?.size)
    }

    @Test
    fun lastLoadedResultsStayForWhenTheServerCannotBeReached() = runBlocking {
        ThemeColors.setEvent(Event(101))
        // The state is observed before any load, so its latest value follows each call below.
        val state = repository.rankingStateDao.observeState(301)

        // The unfiltered results of ranking 301 load five participants, and the asserts below
        // compare the cached copy against them.
        val loaded = apiCall(RankingResultsCall(repository, 201, 301, null, null)).data
        assertEquals(5, loaded?.participants?.size)
        assertEquals(Status.SUCCESS, state.latest())
        // A searched load of the same ranking leaves the cached results for ranking 301 and event
        // "101" equal to the unfiltered ones.
        repository.getRankings(201, 301, "becker", emptyMap())
        assertEquals(loaded, repository.resultsDao.getResults(301, "101")?.results)

        // Once the server is stopped, the filtered call and the observed state both turn ERROR.
        // The cached results for 301 stay as loaded, and nothing is cached for 302.
        stub.server.stop()
        val failed = apiCall(RankingResultsCall(repository, 201, 301, mapOf("gender" to "male"), null))
        assertEquals(Status.ERROR, failed.status)
        assertEquals(Status.ERROR, state.latest())
        assertEquals(loaded, repository.resultsDao.getResults(301, "101")?.results)
        assertNull(repository.resultsDao.getResults(302, "101"))
    }

    @Test
    fun savedFilterReplacesTheRankingsEarlierOne() = runBlocking {
        // Both filters are stored under ranking 301 and the name "default". Only the second one's
        // map is read back, and ranking 302 has none.
        repository.dataSource.storeFilter(ZalveZo(301, 101, "default", mapOf("gender" to "female")))
        repository.dataSource.storeFilter(ZalveZo(301, 101, "default", mapOf("gender" to "male", "country" to "DE")))

        assertEquals(mapOf("gender" to "male", "country" to "DE"), repository.zalveZoDao.getZalveZo(301)?.filters)
        assertNull(repository.zalveZoDao.getZalveZo(302))
    }
}
