/*
 * Tests race and ranking selection, result paging and search for event 101 against a local event
 * server on a free port. Each rankingViewModel() call builds a new view model from the same
 * component, so a choice one model stores is what the next one opens with. awaitRankingChosen
 * observes the ranking list and waits until an item is selected before any check. The paging test
 * reads nextPageUrl after the first page and feeds the next page in through addResults. The search
 * test sets the race and category directly and sends queries in bursts.
 */
package nu.veldezo.event_core.feature.ranking

import analytics.Analytics
import app.viewmodel.ApplicationComponent
import eventserver.EventServer
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ZalveZo
import nu.veldezo.shared.data.model.Gender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.UnitPreferences
import repository.awaitMain
import repository.awaitRows
import theme.ThemeColors

/** The races, rankings and results of an event, with the view models built as ViewModelFactory's cases 31 and 36 build them. */
@RunWith(RobolectricTestRunner::class)
class RankingViewModelTest {

    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)

    init {
        ThemeColors.setEvent(Event(101))
    }

    @After
    fun stop() = server.stop()

    private fun rankingViewModel() = with(component) {
        RankingViewModel(raceRepositoryProvider.get(), rankingRepositoryProvider.get(), Analytics(apiServiceProvider.get(), 2))
    }

    private fun RankingViewModel.awaitRankingChosen() = apply {
        rankingItemsWithSelection.observeForever {}
        // Loading is asynchronous, so the wait ends only once a ranking is marked selected in the
        // list.
        awaitMain { rankingItemsWithSelection.value?.any { it.selected } == true }
    }

    private fun RankingViewModel.chosen() = selectedRaceId.value to selectedRankingId.value

    @Test
    fun racesAndRankingsOfTheEventLoadWithTheLastViewedChosen() {
        val first = rankingViewModel().awaitRankingChosen()
        // With nothing stored, race 201 and ranking 301 are chosen, and only Overall is marked in
        // the list.
        assertEquals(201L to 301L, first.chosen())
        assertEquals(listOf("Overall" to true, "Women" to false, "Men" to false),
            first.rankingItemsWithSelection.value?.map { it.ranking.name to it.selected })

        // The ranking chosen is stored; choosing the same race again keeps it.
        first.selectRanking(302)
        // Choosing the current race again keeps ranking 302 and does not reset it.
        first.selectRace(201)
        assertEquals(201L to 302L, first.chosen())

        // A filter stored for the chosen ranking (the filter screen) reaches the list.
        first.zalveZo.observeForever {}
        // The filter goes straight into the data source for ranking 302 in event 101. zalveZo is
        // observed so that it picks up the stored filter.
        runBlocking { first.rankingRepository.dataSource.storeFilter(ZalveZo(302, 101, "default", mapOf("state" to "finished"))) }
        awaitMain { first.zalveZo.value?.selections == mapOf("state" to "finished") }

        // The next list opens on the ranking last viewed; another race drops it for that race's first.
        val second = rankingViewModel().awaitRankingChosen()
        assertEquals(201L to 302L, second.chosen())
        second.selectRace(202)
        // Changing the race clears the ranking at once to null. Ranking 304, the race's only one,
        // is chosen once its rankings load.
        assertEquals(202L to null, second.chosen())
        awaitMain { second.selectedRankingId.value != null }
        assertEquals(listOf(304L), second.rankings.value?.map { it.id })

        // The race picked last (request_selected_race) is chosen first.
        UnitPreferences.defaultPreferences.edit().putLong("last_viewed_ranking_race", 202).apply()
        assertEquals(202L to 304L, rankingViewModel().awaitRankingChosen().chosen())
    }

    @Test
    fun resultsPageThroughTheNextLinkAndFallBackToTheLastLoaded() {
        val viewModel = rankingViewModel().awaitRankingChosen()
        viewModel.participants.observeForever {}

        // itemsPerPage 3 splits the five participants over two pages, so the first page holds
        // three and has a next link.
        viewModel.getResultsForRanking(201, 301, mapOf("itemsPerPage" to "3"))
        awaitMain { viewModel.isLoading.value == false && viewModel.participants.value?.size == 3 }
        val next = viewModel.nextPageUrl
        assertNotNull(next)

        // addResults adds the next page to the current one. Ids 1 to 5 afterwards show that both
        // pages are kept.
        viewModel.addResults(runBlocking { viewModel.rankingRepository.getRankingsPage(next!!).data }, false, false)
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L).toSet(), viewModel.participants.value?.map { it.id }?.toSet())

        // A failed request shows the results last loaded, with their next link.
        server.stop()
        viewModel.getResultsForRanking(201, 301, null)
        awaitMain { viewModel.isLoading.value == false && viewModel.participants.value?.size == 3 }
        assertEquals(next, viewModel.nextPageUrl)
    }

    @Test
    fun searchRunsTheLastTypedQueryWithTheRankingsStoredFilter() {
        val repository = component.rankingRepositoryProvider.get()
        // The filter stored for ranking 301 limits results to women, and every search must apply
        // it.
        runBlocking { repository.dataSource.storeFilter(ZalveZo(301, 101, "default", mapOf("gender" to "female"))) }
        val viewModel = SearchRankingViewModel(repository, component.raceRepositoryProvider.get())
        viewModel.raceId.value = 201
        viewModel.categoryId = 301
        viewModel.participants.observeForever {}

        // An empty query sent at once returns only female participants.
        viewModel.getResultsForQuery("", true)
        awaitMain { viewModel.participants.value != null }
        assertEquals(setOf(Gender.FEMALE), viewModel.participants.value?.map { it.gender }?.toSet())

        // Typing waits; only the last query of a burst is searched, still with the filter.
        viewModel.getResultsForQuery("becker", false)
        viewModel.getResultsForQuery("schulz", false)
        awaitRows { viewModel.participants.value?.size == 1 }
        assertEquals(listOf("Emma Schulz"), viewModel.participants.value?.map { it.name })
        // With the flag true the first query runs at once, and with the stored filter it returns
        // nothing.
        viewModel.getResultsForQuery("becker", true)
        awaitMain { viewModel.participants.value?.isEmpty() == true }
    }
}
