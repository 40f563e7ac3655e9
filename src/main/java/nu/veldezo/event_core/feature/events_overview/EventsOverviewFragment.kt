package nu.veldezo.event_core.feature.events_overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.click.ClickDispatcher
import app.click2.UiObserver
import app.extensions.viewBinding
import app.ui.ClickHandler
import com.mylaps.eventapp.euroeyescyclassics2021.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventsOverviewBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The events overview, the start screen when no event is chosen: the overview's sections under
 * pull-to-refresh, a search button (action_events_overview_to_searchEventsFragment through
 * [searchArgs]) and the 'more' link.
 */
class EventsOverviewFragment : Hilt_EventsOverviewFragment(R.layout.fragment_events_overview) {

    val binding by viewBinding(FragmentEventsOverviewBinding::bind) {
        swipeRefresh.setOnRefreshListener(null)
        recycler.adapter = null
    }
    val viewModel by viewModels<EventsOverviewViewModel>()

    /** The screen's NavController, which the search button navigates with. */
    val searchArgs by lazyNavController()

    private val mainViewModel: MainViewModel by activityViewModels()

    /** A row opens its event, as the other event lists do. */
    private val adapter = EventsOverviewAdapter { mainViewModel.onEventClicked(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.tabNavigator.navigate()

        binding.recycler.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.search.setOnClickListener(ClickHandler(this, 3))
        binding.more.setOnClickListener(ClickDispatcher(this, 3))
        viewModel.loadingState.observe(viewLifecycleOwner, UiObserver(this, 2))

        viewModel.overview.observe(viewLifecycleOwner) { adapter.submitOverview(it) }
    }
}
