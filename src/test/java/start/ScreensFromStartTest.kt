/*
 * Each test opens one screen, either through navController or by choosing a bottom-nav item, and
 * then calls awaitRows until the texts shown in its recyclers match the event's data. server and
 * main are property initialisers, so the server is up before the launch, and both are made anew
 * for each test.
 */
package start

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.awaitRows

/**
 * Explore, find participants and the rankings as the app joins them: started on event 101 through its launcher, each screen is
 * opened from MainActivity (its view model from ViewModelFactory) against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensFromStartTest {

    private val server: EventServer = StartApp.serve("101")
    private val main = StartApp.launch() as MainActivity

    @After
    fun stop() = server.stop()

    /**
     * reified F makes the is F check possible at run time; the host is looked up once per call.
     */
    private inline fun <reified F : Fragment> shown(): F {
        val host = main.supportFragmentManager.findFragmentById(R.id.event_nav_host)!!.childFragmentManager
        awaitRows { host.primaryNavigationFragment is F }
        return host.primaryNavigationFragment as F
    }

    private fun shownTexts(view: View) = StartApp.texts(view)

    @Test
    fun findParticipantsShowsTheRacesWithTheEventsParticipantsAndARaceShowsItsOwn() {
        main.navController.navigate(R.id.action_timeline_to_findParticipantsFragment)
        val screen = shown<FindParticipantsFragment>()
        awaitRows {
            // The race list must read exactly these three entries in order, while the participant
            // list only has to contain the two names.
            shownTexts(screen.binding.raceRecycler) == listOf("All races", "Classic 120 km", "Tour 60 km") &&
                shownTexts(screen.binding.recycler).containsAll(listOf("Sanne de Vries", "Lukas Becker"))
        }

        // Position 2 is the third race entry, "Tour 60 km"; its list must then show a participant
        // of its own and drop one of the other race.
        screen.binding.raceRecycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        awaitRows { "Mia Wagner" in shownTexts(screen.binding.recycler) && "Sanne de Vries" !in shownTexts(screen.binding.recycler) }
    }

    @Test
    fun theRankingsListShowsTheFirstRacesRankingsAndLoadsItsResults() {
        main.binding.bottomNav.selectedItemId = R.id.ranking_list
        val screen = shown<RankingListFragment>()
        awaitRows {
            // The chips must be exactly the three rankings of the race, and the adapter must hold
            // its results.
            shownTexts(screen.binding.rankingRecycler) == listOf("Overall", "Women", "Men") &&
                screen.resultsAdapter.itemCount == 1 + 5 // the header and the five results of the race's first ranking
        }
    }

    @Test
    fun exploreShowsTheEventsHeaderRacesAndShortcuts() {
        main.binding.bottomNav.selectedItemId = R.id.explore
        val screen = shown<ExploreFragment>()
        awaitRows {
            shownTexts(screen.binding.headerRecycler).contains("Harbour Classic") &&
                shownTexts(screen.binding.raceRecycler).containsAll(listOf("Classic 120 km", "Tour 60 km")) &&
                shownTexts(screen.binding.widgetRecycler).isNotEmpty()
        }
        // Checked only after the recyclers are filled, so the indicator reflects the loaded data.
        assertTrue(screen.binding.unreadIndicator.isVisible)
    }
}
