/*
 * Shows a searchable ranking list of participants for one race and category. onCreate copies the
 * navigation arguments into SearchRankingViewModel, then onViewCreated connects typing,
 * pull-to-refresh and the adapter's retry row to getResultsForQuery and starts a first search. A
 * RankingAdapter opens participant detail on click and sends follow and favourite actions to the
 * activity-scoped MainViewModel. Results come back through the participants LiveData into
 * submitList, an error event stops the refresh spinner, and participantEventLive makes every row
 * redraw.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import theme.EventColors
import nf.ParticipantsObserver
import nf.RankingAdapter
import nf.SearchRankingFragmentArgs
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainViewModel
import app.extensions.addTextWatcher
import app.extensions.observeEvent
import app.extensions.viewBinding
import fragments.imageLoader
import app.click2.ClickDispatcher

@AndroidEntryPoint
class SearchRankingFragment :
    Hilt_SearchRankingFragment(R.layout.fragment_search_rankings) {

    val viewModel: SearchRankingViewModel by viewModels()
    /**
     * Activity-scoped, so follow and favourite state is held in one instance shared with other
     * fragments of the same activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    val eventProvider by delegates.fragmentLazy(this)

    /**
     * The cleanup block drops both references to the adapter, the recycler's and this fragment's
     * field.
     */
    val binding by viewBinding(FragmentSearchRankingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }

    val args: SearchRankingFragmentArgs by navArgs()

    /**
     * Null until onViewCreated builds it; the observers call it with ?. so an update that arrives
     * while it is null is ignored.
     */
    @JvmField var adapter: RankingAdapter? = null

    /**
     * Run when this screen is created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are copied once per fragment instance. Setting raceId also drives
        // zalveZo, and both values must be set before onViewCreated starts the first search.
        viewModel.raceId.value = args.raceId
        viewModel.categoryId = args.categoryId
    }

    /**
     * Run when this screen's view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The number passed to ClickDispatcher is used as it stands; its handler reads the
        // properties listed in delegatedProperties.
        binding.back.setOnClickListener(ClickDispatcher(this, 16))

        // Typing searches with refresh false, so each keystroke restarts the view model's 500 ms
        // debounce and only the last text is searched.
        binding.searchBar.addTextWatcher { text ->
            viewModel.getResultsForQuery(text.toString(), false)
        }

        // Refreshing skips the debounce and searches the current text at once.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getResultsForQuery(binding.searchBar.text.toString(), true)
        }

        binding.arrow.imageTintList = EventColors.primaryTintList()

        binding.scrollToTopButton.setOnClickListener {
            binding.recycler.smoothScrollToPosition(0)
        }

        adapter = RankingAdapter(
            imageLoader(this),
            object : RankingAdapter.RankingClickListener {
                override fun onClick(item: Participant) {
                    findNavController().navigate(
                        SearchRankingFragmentDirections.actionSearchRankingFragmentToParticipantDetailFragment(
                            item.id
                        )
                    )
                }
            },
            object : RankingAdapter.RankingFollowListener {
                override fun onFollow(item: Participant) {
                    // Follow and unfollow make the same toggle call; which callback fires is
                    // decided by the adapter. The cast throws if the host activity is not a
                    // MainActivity.
                    mainViewModel.toggleFollow(requireActivity() as MainActivity, item)
                }

                override fun onUnfollow(item: Participant) {
                    mainViewModel.toggleFollow(requireActivity() as MainActivity, item)
                }
            },
            object : RankingAdapter.RankingFavouriteListener {
                override fun onFavourite(item: Participant) {
                    // As with follow, both favourite callbacks make the same toggle call.
                    mainViewModel.toggleFavourite(requireActivity() as MainActivity, item)
                }

                override fun onUnfavourite(item: Participant) {
                    mainViewModel.toggleFavourite(requireActivity() as MainActivity, item)
                }
            },
            object : RankingAdapter.RankingRetryListener {
                override fun onRetry() {
                    viewModel.getResultsForQuery(binding.searchBar.text.toString(), true)
                }
            }
        )
        // Show the scroll-to-top button once the list is scrolled down
        binding.recycler.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.scrollToTopButton.visibility =
                if (binding.recycler.canScrollVertically(-1)) View.VISIBLE else View.GONE
        }
        binding.recycler.adapter = adapter

        // Fetch latest participants (if any)
        viewModel.getResultsForQuery(binding.searchBar.text.toString(), true)

        // Listen for errors from the viewmodel
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }

        viewModel.zalveZo.observe(viewLifecycleOwner, ParticipantsObserver(this))

        // Listen for Participant info coming in
        viewModel.participants.observe(viewLifecycleOwner) { participants ->
            adapter?.submitList(participants)
        }

        mainViewModel.participantEventLive.observeEvent(viewLifecycleOwner) {
            // Redraws every bound row without submitting a new list.
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SearchRankingFragment::viewModel, SearchRankingFragment::eventProvider, SearchRankingFragment::binding)
    }
}
