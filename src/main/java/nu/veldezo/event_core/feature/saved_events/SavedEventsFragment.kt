/*
 * Shows the user's saved events in a swipe-to-refresh list with an empty state. Data work goes to
 * SavedEventsViewModel, and app-wide actions go to the activity-scoped MainViewModel. Favourites
 * are fetched again on every onStart. onViewCreated wires the adapter callbacks (open, toggle
 * favourite, load more) and the observers. Loading state drives the spinner, and the event list
 * decides whether the list or the empty state is shown.
 */
package nu.veldezo.event_core.feature.saved_events

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import events.SavedEventsAdapter
import features.featureFlags
import kotlinx.coroutines.launch
import navigation.lazyNavController
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentSavedEventsBinding
import nu.veldezo.event_core.feature.main.MainMenuScreen
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.getAttributeColor

@AndroidEntryPoint
class SavedEventsFragment : Hilt_SavedEventsFragment(R.layout.fragment_saved_events) {

    val binding: FragmentSavedEventsBinding by viewBinding(FragmentSavedEventsBinding::bind)

    lateinit var eventsAdapter: SavedEventsAdapter

    val viewModel: SavedEventsViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    val navController by lazyNavController()

    private val navigator by lazyNavigator()

    override fun onStart() {
        super.onStart()
        val model = viewModel
        // The fetch runs in the view model's scope rather than the fragment's. It is repeated each
        // time the fragment starts, for example on return from an event screen.
        model.viewModelScope.launch {
            model.retrieveFavorites()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing true attaches the inflated empty-state layout straight into
        // emptyStateImageContainer.
        layoutInflater.inflate(R.layout.saved_events_empty, binding.emptyStateImageContainer, true)

        binding.emptyStateButton.setOnClickListener {
            mainViewModel.updateCurrentMenuScreen(MainMenuScreen.HOME)
        }

        binding.swipeRefresh.apply {
            setColorSchemeColors(getAttributeColor(R.attr.colorPrimary))
            setOnRefreshListener {
                // The pull only asks MainViewModel to refresh; the actual reload happens in the
                // refreshEvent observer below.
                mainViewModel.refreshContent()
            }
        }

        // Created here rather than at construction, so eventsAdapter must not be read before
        // onViewCreated, or lateinit throws.
        eventsAdapter = SavedEventsAdapter(
            isRefreshFavoriteEnabled = true,
            onEventClick = { navigator.openEvent(it.first) },
            onFavoriteEvent = { event, callback ->
                viewModel.updateFavoriteEvent(event, callback)
            },
            onLoadMore = {
                viewModel.loadMoreEvents()
            }
        )

        binding.recycler.adapter = eventsAdapter

        mainViewModel.eventEventLive.observe(viewLifecycleOwner) { result ->
            result?.let {
                // Null results are ignored, so the flags keep their last value.
                viewModel.setFeatureFlags(features = it.featureFlags)
            }
        }

        // A refresh from the main screen reloads the favourites, which also stops the spinner.
        mainViewModel.refreshEvent.observe(viewLifecycleOwner) {
            viewModel.viewModelScope.launch { viewModel.retrieveFavorites() }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Progress is emitted only when loading starts, while the spinner follows both
                // true and false.
                mainViewModel.emitProgress()
            }

            binding.swipeRefresh.isRefreshing = isLoading
        }

        viewModel.eventCount.observe(viewLifecycleOwner) {
            // The count is both the plural selector and the format argument; for example, 1 picks
            // the singular form.
            binding.eventsAmount.text = resources.getQuantityString(R.plurals.favorites_event_count, it, it)
        }

        viewModel.events.observe(viewLifecycleOwner) { events ->
            eventsAdapter.submitList(events)
            // Both views flip on the same check: an empty list hides the recycler and shows the
            // empty state.
            binding.recycler.isVisible = events.isNotEmpty()
            binding.emptyState.isGone = events.isNotEmpty()
        }
    }

    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SavedEventsFragment::binding, SavedEventsFragment::viewModel, SavedEventsFragment::mainViewModel, SavedEventsFragment::navController, SavedEventsFragment::navigator)
    }
}
