/*
 * Runs a race ranking screen: a ranking list and a results list in two RecyclerViews, fed by
 * RankingViewModel and the activity-scoped MainViewModel. Picking a race comes back as a fragment
 * result, which is saved to preferences and then loaded and selected in the view model. Views and
 * LiveData streams are wired to separate listener and observer objects, each built from this
 * fragment (or the view model) and an integer. Those objects read the public members here, such as
 * binding, the adapters, viewModel and navController, so onViewCreated must set both adapters
 * before any of them runs.
 */
package nu.veldezo.event_core.feature.ranking

import base.loading
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.ClickDispatcher
import com.mylaps.eventapp.euroeyescyclassics2021.R
import app.extensions.observeEvent
import app.extensions.observeNonNull
import app.extensions.putPreference as put
import app.extensions.viewBinding
import fragments.imageLoader
import navigation.lazyNavController
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import preferences.UnitPreferences as Preferences
import ranking.ButtonListener
import ranking.FragmentClickListener
import ranking.LoadingObserver
import ranking.ParticipantObserver
import ranking.RaceObserver
import ranking.RankingItemListener
import ranking.RankingObserver
import ranking.RankingsAdapter
import ranking.ResultsAdapter
import ranking.ResultsFooterListener
import ranking.ResultsHeaderListener
import ranking.ResultsItemListener
import ranking.ResultsScrollListener
import ranking.ResultsSwipeListener
import ranking.SelectionObserver
import ranking.StateObserver
import theme.ThemeColors
import app.ui.ClickHandler

class RankingListFragment :
    Hilt_RankingListFragment(R.layout.fragment_ranking_list) {

    /**
     * The trailing block clears both recyclers' adapters and the results scroll listener;
     * viewBinding decides when it runs.
     */
    val binding by viewBinding(FragmentRankingListBinding::bind) {
        rankingRecycler.adapter = null

        resultsRecycler.setOnScrollChangeListener(null)
        resultsRecycler.adapter = null
    }

    val rankingViewModel: RankingViewModel by viewModels()

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rankingsAdapter: RankingsAdapter

    lateinit var resultsAdapter: ResultsAdapter

    /**
     * Scoped to the host activity, so the same instance is shared with that activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    val navController by lazyNavController()

    /** The ranking view model, as the click dispatchers read it. */
    val viewModel: RankingViewModel get() = rankingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than onViewCreated, so it covers the fragment's whole
        // lifetime, not one view; a bundle without the key yields -1L, which is still stored and
        // loaded.
        setFragmentResultListener("request_selected_race") { _, bundle ->
            val eventId = bundle.getLong("key_selected_race", -1L)

            val editor = Preferences.defaultPreferences.edit()
            editor.put("last_viewed_ranking_race" to eventId)
            editor.apply()

            // Clear the default preference
            val rankingEditor = Preferences.defaultPreferences.edit()
            // Resetting this to -1L means a ranking remembered from the previous race is not
            // carried into the new one.
            rankingEditor.put("last_viewed_ranking" to -1L)
            rankingEditor.apply()

            // The launch returns without waiting for loadRace to finish, so selectRace below does
            // not depend on it completing.
            rankingViewModel.viewModelScope.launch {
                rankingViewModel.loadRace(eventId)
            }

            // Notify the viewModel of the race selection
            rankingViewModel.selectRace(eventId)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        rankingViewModel.pushNotifications.load()

        // Both adapters must exist before the observers below are registered, because those
        // observers are handed this fragment rather than an adapter.
        rankingsAdapter = RankingsAdapter(RankingItemListener(this))
        resultsAdapter = ResultsAdapter(
            eventImageLoader = imageLoader(),
            itemListener = ResultsItemListener(this),
            headerListener = ResultsHeaderListener(this),
            footerListener = ResultsFooterListener(this),
            swipeListener = ResultsSwipeListener(this)
        )

        // layoutTransition must be non-null here, so this layout has to enable layout animations;
        // otherwise this line throws.
        binding.appBarLayout.layoutTransition.setAnimateParentHierarchy(false)

        // The same listener class is reused for scrollToTopButton with 1 instead of 0.
        binding.raceContainer.setOnClickListener(FragmentClickListener(this, 0))
        binding.dropdownArrow.imageTintList = ThemeColors.primary

        binding.filterButton.imageTintList = ThemeColors.primary
        binding.filterButton.setOnClickListener(ClickHandler(this, 11))

        binding.searchButton.imageTintList = ThemeColors.primary
        binding.searchButton.setOnClickListener(ButtonListener(this, 0))

        binding.infoButton.setOnClickListener(ClickDispatcher(this, 13))

        // A pull to refresh only calls refresh on the view model.
        binding.swipeRefresh.setOnRefreshListener { rankingViewModel.refresh() }
        binding.arrow.imageTintList = ThemeColors.primary
        binding.scrollToTopButton.setOnClickListener(FragmentClickListener(this, 1))

        binding.rankingRecycler.adapter = rankingsAdapter
        binding.recyclerContainer.layoutTransition.setAnimateParentHierarchy(false)

        // This listener is removed again in the binding's clear block.
        binding.resultsRecycler.setOnScrollChangeListener(ResultsScrollListener(this))
        binding.resultsRecycler.adapter = resultsAdapter

        binding.linkedParticipant.root.setOnClickListener(ButtonListener(this, 1))

        // Every observer is tied to viewLifecycleOwner, so it is dropped with the view and added
        // again when the view is rebuilt; RankingObserver is used for three streams, with 0, 1 and
        // 2.
        rankingViewModel.resultsLive.observe(viewLifecycleOwner, RankingObserver(this, 0))
        rankingViewModel.linkedParticipants.observe(
            viewLifecycleOwner,
            ParticipantObserver(this, 0)
        )
        rankingViewModel.races.observe(
            viewLifecycleOwner,
            RaceObserver(this)
        )
        rankingViewModel.selected.observe(
            viewLifecycleOwner,
            SelectionObserver(this, 0)
        )
        rankingViewModel.state.observe(
            viewLifecycleOwner,
            StateObserver(this, 0)
        )
        rankingViewModel.intermediateResultsLive.observe(
            viewLifecycleOwner,
            RankingObserver(this, 1)
        )

        rankingViewModel.dnf.observe(viewLifecycleOwner, LoadingObserver(this, 1))
        rankingViewModel.eventParticipants.observe(
            viewLifecycleOwner,
            ParticipantObserver(this, 1)
        )

        // Uses observeEvent rather than observe, on a stream from the activity-scoped view model.
        mainViewModel.participantEventLive.observeEvent(
            viewLifecycleOwner,
            SelectionObserver(this, 1)
        )
        mainViewModel.push.observe(viewLifecycleOwner, StateObserver(this, 1))
        // observeNonNull is used here, unlike the plain observe calls around it.
        rankingViewModel.logo.observeNonNull(viewLifecycleOwner, RankingObserver(this, 2))
        rankingViewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this, 0))
        // The chosen ranking's details load its results, as does a new filter for a filterable one.
        rankingViewModel.rankingDetails.observe(viewLifecycleOwner, androidx.lifecycle.n_2(rankingViewModel, 15))
        // Unlike the other observers, this one is built from the view model, not the fragment.
        rankingViewModel.zalveZo.observe(viewLifecycleOwner, app.click2.UiObserver(rankingViewModel, 17))
    }

    /** The screen's navigation, as the shared Java click handler takes it. */
    fun getInjector(): navigation.NavigationController = navigation.NavigationController(navController)
}
