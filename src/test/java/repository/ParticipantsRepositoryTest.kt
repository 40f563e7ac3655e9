/*
 * Defines latest(), which the other tests in this package use to read LiveData, and checks
 * ParticipantsRepository against StubServerRule. The areas covered are search, paging, single
 * lookups, splits and MellaRel stats, following, and a participant's own race start and stop. Each
 * load is checked both in its result and in the DAO it writes to, because later reads come from
 * those DAOs. Every test first sets its event on ThemeColors, before the lazy repository is first
 * used.
 */
package repository

import androidx.lifecycle.LiveData
import app.extensions.apiCall
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.ThemeColors

/** The latest value of a LiveData, as an observer on the main thread sees it. */
fun <T> LiveData<T>.latest(): T? {
    // Observing forever makes the LiveData active, so one that loads on activation, as Room's do,
    // starts its query. The observer is never removed.
    observeForever {}
    // Idling the main looper delivers the value before it is returned.
    ShadowLooper.idleMainLooper()
    return value
}

@RunWith(RobolectricTestRunner::class)
class ParticipantsRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    private val db get() = stub.db

    /**
     * It is lazy, so it is built inside the test after the rule has set up the database.
     */
    private val repository by lazy { ParticipantsRepository(stub.client.create(), db.mellarelStatsDao()) }

    private fun event(id: Long) = ThemeColors.setEvent(Event(id))

    @Test
    fun participantsAreFoundAndKept() = runBlocking {
        event(101)
        assertEquals(listOf(2L), repository.searchParticipants("becker").data?.items?.map { it.id })
        assertEquals(listOf(6L, 7L, 8L), repository.getParticipants(202).data?.items?.map { it.id })
        // The page URL is followed as given: page 2 at five per page holds 6, 7 and 8, the same
        // three that getParticipants(202) returns.
        val url = "${stub.server.baseUrl()}events/101/participants?itemsPerPage=5&page=2"
        assertEquals(listOf(6L, 7L, 8L), repository.getParticipantsPage(url).data?.items?.map { it.id })
        // Participants from these loads are stored, so participant(6) finds one by its id.
        assertEquals("Lena Fischer", repository.participant(6).latest()?.name)

        // A 404 stores nothing, while a participant that is found is stored. Afterwards the DAO
        // holds only 1, 2, 6, 7 and 8, the ones loaded so far.
        assertEquals(404, repository.fetchParticipant(99).error?.code)
        assertEquals(ParticipantState.STARTED, repository.fetchParticipant(1).data?.state)
        assertEquals(listOf(1L, 2L, 6L, 7L, 8L), (1L..8L).filter { repository.participantDao.getById(it) != null })
    }

    @Test
    fun splitsAndMultiSportLegsAreKeptForTheDetailScreen() = runBlocking {
        event(103)
        val sports = listOf(Sport.SWIMMING, Sport.CYCLING, Sport.RUNNING)

        // Splits and MellaRel stats both come in the order swimming, cycling, running and are
        // stored under id 11. Nothing is stored under id 12.
        assertEquals(sports, repository.getSplits(11).data?.map { it.sport })
        assertEquals(sports, repository.rankingsDao.get(11).latest()?.rankings?.map { it.sport })
        assertEquals(sports, repository.getMellaRelStats(11).data?.map { it.sport })
        assertEquals(sports, repository.mellaRelRankingsDao.get(11).latest()?.rankings?.map { it.sport })
        assertNull(repository.mellaRelRankingsDao.get(12).latest())
    }

    @Test
    fun followingListOfTheEventChangesWithEachFollow() = runBlocking {
        event(101)
        // The DAO's list of followed participants stays null until something is loaded.
        val following = repository.participantDao.participants()
        assertNull(following.latest())

        // refresh loads and stores the followed participants, and the page it reports has a limit
        // of ten.
        assertEquals(10, repository.refresh().data?.limit)
        assertEquals(listOf(2L, 7L), following.latest()?.map { it.id })

        assertEquals(true, repository.followParticipant(5, true).data?.isFollowed)
        // Finding participant 3 by a QR token also follows it, appending it after 5.
        repository.findParticipant(3, "qr-token")
        // Unfollowing 2 drops it from the list, but its stored record remains, now marked as not
        // followed.
        repository.unfollowParticipant(2)
        assertEquals(listOf(7L, 5L, 3L), following.latest()?.map { it.id })
        assertEquals(false, repository.participantLive(2).latest()?.isFollowed)

        // Following with a null flag leaves 5 in the list, while false unfollows 7.
        repository.followParticipant(5, null)
        repository.followParticipant(7, false)
        assertEquals(listOf(5L, 3L), following.latest()?.map { it.id })

        // Loading event 102 gives and stores only that event's followed participant, and event
        // 101's list is unchanged.
        assertEquals(listOf(10L), repository.loadParticipants(102).map { it.id })
        // fetchParticipants returns followed participants from every event, each carrying its
        // event.
        val everywhere = repository.fetchParticipants().data?.participants.orEmpty()
        assertEquals(listOf(3L, 5L, 10L, 11L), everywhere.map { it.id })
        assertEquals("Harbour Classic 2021", everywhere.first().event?.name)
        assertEquals(listOf(5L, 3L), following.latest()?.map { it.id })
        assertEquals(listOf(10L), repository.participantDao.participants(102).latest()?.map { it.id })
    }

    @Test
    fun ownRaceStartsOnceAndStopsWithAFinishTime() = runBlocking {
        event(101)
        val start = mapOf<String, Any>("passing_time" to ZonedDateTime.parse("2021-09-18T10:05:00+02:00"), "reset" to false)

        // Participant 5 gets 409 on start, while 8 starts and then stops.
        assertEquals(409, repository.apiCall { sendStartPassing(5, start) }.error?.code)
        assertEquals(Status.SUCCESS, repository.apiCall { sendStartPassing(8, start) }.status)
        val stop = mapOf<String, Any>("passing_time" to ZonedDateTime.parse("2021-09-18T11:35:00+02:00"))
        assertEquals(Status.SUCCESS, repository.apiCall { sendStopPassing(8, stop) }.status)

        // stopSession reports participant 8 as finished, and a stop passing sent after that fails.
        assertEquals(ParticipantState.FINISHED, repository.stopSession(8).data?.state)
        assertNotNull(repository.apiCall { sendStopPassing(8, stop) }.error)
    }
}
