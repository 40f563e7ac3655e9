/*
 * Shows an event search screen in which typed text is written into SearchEventsViewModel's query,
 * and the results fill a SavedEventsAdapter list. When the view is created it wires back
 * navigation, a scroll-to-top button, pull-to-refresh and the keyboard. It then observes the view
 * model's events, loading flag and errors. It also observes the activity-wide MainViewModel, which
 * receives item clicks and reports event changes back. The adapter is created in onViewCreated and
 * cleared by the binding's teardown block, so observers reach it only through a nullable
 * reference.
 */
package nu.veldezo.event_core.feature.events_search

import events.SavedEventsAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.addTextWatcher
import app.extensions.viewBinding
import androidx.navigation.fragment.navArgs as safeNavArgs
import nu.veldezo.event_core.databinding.FragmentSearchEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import eventsearch.EventSearchAdapter

@AndroidEntryPoint
class SearchEventsFragment : Hilt_SearchEventsFragment(R.layout.fragment_search_events) {

    /**
     * The JvmName gives the property getter its own JVM name, so it does not clash with the public
     * getBinding() declared at the end of the class.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentSearchEventsBinding::bind) {
        // Detaches the adapter from the recycler and drops the fragment's own reference together,
        // so later eventsAdapter?. calls from observers or the search adapter do nothing.
        recycler.adapter = null
        eventsAdapter = null
    }

    private var eventsAdapter: SavedEventsAdapter? = null

    @get:JvmName("viewModelProperty")
    private val viewModel: SearchEventsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private val navArgs by safeNavArgs<SearchEventsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            back.setOnClickListener { findNavController().navigateUp() }
            scrollToTopButton.setOnClickListener { recycler.smoothScrollToPosition(0) }
            searchBarInput.apply {
                // Every text change goes straight into the query LiveData, which the view model
                // watches as a source to reload results; there is no debounce here.
                addTextWatcher { viewModel._searchQuery.value = it }

                // Focusing the field and forcing the soft keyboard lets the user type as soon as
                // the screen opens.
                requestFocus()
                val imm = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
            // Pull-to-refresh reruns the load for whatever query is current, or loads all events
            // when it is blank.
            swipeRefresh.setOnRefreshListener { viewModel.loadEvents() }

            eventsAdapter = SavedEventsAdapter(
                useMiniCards = true,
                itemClick = { event -> mainViewModel.onEventClicked(event) },
                itemLongClick = { event -> mainViewModel.onEventLongClicked(event) },
                itemAction = { event, actionItem, shouldShow ->
                    mainViewModel.onEventActionClicked(event, actionItem, shouldShow)
                },
            )
            // Only offer "scroll to top" once the list has been scrolled down
            recycler.setOnScrollChangeListener { _, _, _, _, _ ->
                scrollToTopButton.isVisible = recycler.canScrollVertically(-1)
            }
            recycler.adapter = eventsAdapter
        }

        // Changes come from the activity-scoped view model, so updates made from any screen, such
        // as a favourite toggle, are applied to this list as well.
        mainViewModel.eventsChanges.observe(viewLifecycleOwner) {
            eventsAdapter?.checkFavouriteChange(it)
        }

        viewModel.events.observe(viewLifecycleOwner) {
            eventsAdapter?.submitList(it)
        }

        // The same flag drives the spinner for both pulled refreshes and query-triggered loads,
        // because the view model brackets each load with it.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        viewModel.error.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SearchEventsFragment::binding, SearchEventsFragment::viewModel)
    }

    /** The screen's navigation, as FragmentClickListener 4 reads it. */
    @JvmField val navController: Lazy<navigation.NavigationController> = lazy { navigation.NavigationController(findNavController()) }

    /** The results list as the Java observers fill it: in the list while the view exists, else dropped. */
    @JvmField
    val adapter = EventSearchAdapter { items, hasMore -> eventsAdapter?.submit(items, hasMore) }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
