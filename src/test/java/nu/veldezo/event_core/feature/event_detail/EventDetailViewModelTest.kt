/*
 * Drives EventDetailViewModel through eventIdTrigger against the stub server and checks the
 * LiveData derived from it: the event, the race summaries with their route points, the followed
 * participants and the rankings. An unknown id gives a null event and empty lists. Each LiveData
 * is observed before the trigger is set, so it is active when the value changes.
 */
package nu.veldezo.event_core.feature.event_detail

import analytics.ApiService
import androidx.lifecycle.LiveData
import app.article.TabNavigator
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.EventRepository
import repository.ParticipantsRepository
import repository.RaceRepository
import repository.StubServerRule
import repository.awaitMain

/** The event detail, with the view model built as ViewModelFactory's case 5 builds it. */
@RunWith(RobolectricTestRunner::class)
class EventDetailViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Lazy, so the stub rule has started before the repositories read its client and database.
     */
    private val viewModel by lazy {
        val events = EventRepository(stub.client.create(), stub.client.create(), stub.client.create(), stub.db.eventDao())
        EventDetailViewModel(
            events,
            ParticipantsRepository(stub.client.create(), stub.db.mellarelStatsDao()),
            RaceRepository(stub.client.create(), events),
            TabNavigator(ApiService(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())), 2),
        )
    }

    /**
     * An empty forever observer keeps the LiveData active so it holds a value; the same instance
     * is returned for reading.
     */
    private fun <T> LiveData<T>.observed() = apply { observeForever { } }

    @Test
    fun anEventComesWithItsRaceSummariesFollowedParticipantsAndRankings() {
        val event = viewModel.event.observed()
        val races = viewModel.raceSummaries.observed()
        val participants = viewModel.participants.observed()
        val ranking = viewModel.ranking.observed()

        // Setting the trigger is what starts loading; nothing loads before it.
        viewModel.eventIdTrigger.value = 101
        // The event is not waited on; by the time the other three have values, it is expected to
        // be set too.
        awaitMain { races.value != null && participants.value != null && ranking.value != null }

        assertEquals("Harbour Classic 2021", event.value!!.name)
        assertEquals("https://apps.example/harbour-classic", event.value!!.application!!.url)
        assertEquals(listOf("Classic 120 km", "Tour 60 km"), races.value!!.map { it.name })
        // Point counts per race route, in the same order as the names above.
        assertEquals(listOf(5, 3), races.value!!.map { it.coordinates.size })
        assertEquals(listOf("Lukas Becker", "Tim Hoffmann"), participants.value!!.map { it.name })
        // The rankings of all races in one flat list, so "Overall" appears twice.
        assertEquals(listOf("Overall", "Women", "Men", "Overall"), ranking.value!!.map { it.name })
    }

    @Test
    fun anUnknownEventShowsNothing() {
        val event = viewModel.event.observed()
        val participants = viewModel.participants.observed()
        val ranking = viewModel.ranking.observed()

        viewModel.eventIdTrigger.value = 999
        // Lists settle to empty rather than staying null, which is what this wait relies on.
        awaitMain { participants.value != null && ranking.value != null }

        assertNull(event.value)
        assertEquals(emptyList<Any>(), participants.value)
        assertEquals(emptyList<Any>(), ranking.value)
    }
}
