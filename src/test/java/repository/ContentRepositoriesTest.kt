/*
 * Checks how each content repository loads data and what it keeps, using the server and client of
 * StubServerRule. After each call the test reads the DAO's LiveData or the flow the repository
 * publishes. A successful load must show up there, and a failed one must leave it as it was.
 * Several tests stop the server partway through, so later calls must either answer from what was
 * kept or report Status.ERROR. LiveData is read through latest(), which idles the main looper.
 * apiCall turns a call into a result whose status, data and error are checked.
 */
package repository

import androidx.room.Room
import app.cache.CacheDatabase
import app.cache.getTimetable
import app.converters.JsonConverters
import app.extensions.apiCall
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.shared.data.network.Status
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.ThemeColors

/** The repositories of articles, widgets, contact details, selfies, the timeline, programs, sponsors and countries. */
@RunWith(RobolectricTestRunner::class)
class ContentRepositoriesTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule and no server
     * or client state carries over between tests.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Sets event 101 on ThemeColors before every test, so the timeline header figures asserted
     * below belong to event 101.
     */
    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    @Test
    fun articlesAndWidgetsAreKeptAsLastLoaded() = runBlocking {
        val articles = ArticleRepository(stub.client.create())
        assertEquals(Status.SUCCESS, articles.fetchArticle(501).status)
        // The fetched article is stored: the DAO's LiveData for 501 holds the same value that a
        // second fetch returns.
        assertEquals(articles.fetchArticle(501).data, articles.articleDao.getArticle(501).latest())
        // A 404 from refreshArticle comes back as the error code, and nothing gets stored for 599.
        assertEquals(404, articles.refreshArticle(599).error?.code)
        assertNull(articles.articleDao.getArticle(599).latest())

        val shortcuts = ShortcutRepository(stub.client.create())
        shortcuts.refreshShortcuts(101)
        // refreshShortcuts stores event 101's shortcuts, and the DAO gives them back in exactly
        // this order.
        assertEquals(listOf(701L, 702L, 703L, 705L), shortcuts.shortcutDao.getShortcuts(101).latest()?.map { it.id })
        shortcuts.refreshShortcut(701)
        // refreshShortcut reloads a single shortcut, and its text is then read back from the DAO.
        assertEquals("Both routes as a map.", shortcuts.shortcutDao.getShortcut(701).latest()?.text)
    }

    @Test
    fun contactDetailsAreTheBundledOnesUntilTheServersAreSaved() = runBlocking {
        val contact = ContactRepository(stub.client.create(), stub.client.moshi)
        // The LiveData of event 101's saved contact details is read again after each step to see
        // when they change.
        val saved = contact.contactInfoSource.forEvent(101)
        contact.saveContactInfo(101, contact.getBundledContactInfo())
        assertEquals("Bundled organiser", saved.latest()?.organizationName)

        val latest = contact.getLatestContactInfo()
        // getLatestContactInfo returns the server's details but does not save them, so the bundled
        // organiser remains.
        assertEquals("Bundled organiser", saved.latest()?.organizationName)
        // getContactInfo returns the same details and also saves them, so the source now shows the
        // server's organiser.
        assertEquals(latest, apiCall { contact.getContactInfo() }.data)
        assertEquals("Harbour Cycling e.V.", saved.latest()?.organizationName)
    }

    @Test
    fun selfiesUploadToTheTimelineAndAreRemovedByTheirId() = runBlocking {
        val selfies = SelfieRepository(stub.client.create())
        val timeline = TimelineRepository(stub.client.create())
        // The form has a consent field and an image part made of four bytes.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("allow_event_use", "true")
            .addFormDataPart("image", "image", byteArrayOf(-1, -40, -1, -32).toRequestBody())
            .build()
        assertEquals(Status.SUCCESS, apiCall { selfies.uploadSelfie(body) }.status)
        // The uploaded selfie is the first update on the timeline, and its id is what removeSelfie
        // takes.
        val selfie = timeline.fetchTimeline().updates.first() as ListUpdate.Selfie
        assertEquals(Status.SUCCESS, selfies.removeSelfie(selfie.id).status)
        // Removing the same id again gives 404, which shows that the first removal took effect on
        // the server.
        assertEquals(404, selfies.removeSelfie(selfie.id).error?.code)

        // Overlays are loaded once and then kept.
        assertEquals(listOf(801L, 802L), selfies.getOverlays().map { it.id })
        stub.server.stop()
        assertEquals(listOf(801L, 802L), selfies.getOverlays().map { it.id })
        // fetchOverlays does not use the kept overlays, so with the server gone it reports
        // Status.ERROR while getOverlays still answers.
        assertEquals(Status.ERROR, apiCall { selfies.fetchOverlays() }.status)
    }

    @Test
    fun theTimelineKeepsItsFirstPageAndNextPagesLeadToTheEnd() = runBlocking {
        val repository = TimelineRepository(stub.client.create())
        val first = repository.fetchTimeline()
        // fetchTimeline also publishes its result, and the first value of timelineSource equals
        // it.
        assertEquals(first, repository.timelineSource.first())
        // The header comes with the first page: the countdown, the participant figures (8 of 101's
        // 8 entrants, 7 started, 4 finished), then the event's buttons.
        val header = first.header
        assertEquals(listOf(8L, 7L, 4L), (header[1] as TimelineHeaderComponent.Statistics).statistics.map { it.value })
        assertEquals(listOf(ButtonAction.SELFIE, ButtonAction.REGISTRATION), header.drop(2).map { (it as TimelineHeaderComponent.Button).action })
        assertTrue(header[0] is TimelineHeaderComponent.Counter)

        val updates = mutableListOf<ListUpdate>()
        // Paging starts from the timeline URL with four items per page and follows
        // pagination.next() until it returns null.
        var next: String? = stub.server.baseUrl() + "events/101/timeline?itemsPerPage=4"
        while (next != null) {
            val page: Timeline = apiCall(NextPageRequest(repository, next, null)).data!!
            updates += page.updates
            // Only the first page carries a header: a page has a header exactly when nothing had
            // been gathered before it.
            assertEquals(page.header.isNotEmpty(), updates.size == page.updates.size)
            next = page.pagination?.next()
        }
        // The pages together hold the same updates, in the same order, as the first fetch. Loading
        // them leaves timelineSource unchanged.
        assertEquals(first.updates, updates)
        assertEquals(first, repository.timelineSource.first())
    }

    @Test
    fun programsStayCachedWhenTheServerIsGone() = runBlocking {
        // An in-memory database with the JSON converters. Queries run on the calling thread, so
        // the LiveData reads below see each write at once.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java)
            .addTypeConverter(JsonConverters(stub.client.moshi)).allowMainThreadQueries().setQueryExecutor { it.run() }.build()
        val repository = TimetableRepository(stub.client.create(), db.timetableDao())
        val program = repository.timetableDao.getTimetable(201)
        // Before any update, the timetable for 201 is an empty list, not null.
        assertEquals(emptyList<Any>(), program.latest())

        // updateTimetable returns three entries and writes them. Once the server is gone it
        // reports an error, and the three stored entries stay.
        assertEquals(3, repository.updateTimetable(201).data?.size)
        assertEquals(3, program.latest()?.size)
        stub.server.stop()
        assertEquals(Status.ERROR, repository.updateTimetable(201).status)
        assertEquals(3, program.latest()?.size)
        // This database was built here rather than by the rule, so the test closes it itself.
        db.close()
    }

    @Test
    fun sponsorsAndCountries() = runBlocking {
        assertEquals(2, SponsorRepository(stub.client.create()).getSponsors().data?.size)
        val europe = CountryRepository(stub.client.create()).getCountries(Continent.EUROPE).data!!
        // Countries come grouped by continent: asking for Europe gives exactly one group, and that
        // group is not empty.
        assertTrue(europe.all { it.continent == Continent.EUROPE } && europe.single().countries.isNotEmpty())
    }
}
