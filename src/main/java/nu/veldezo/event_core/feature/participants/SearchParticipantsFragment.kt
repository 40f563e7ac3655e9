/*
 * Shows a searchable, paged list of participants. Text typed in the search bar goes to the view
 * model's queryInput, and swipe-to-refresh reloads the current text at once. The adapter is
 * redrawn whenever the participants LiveData changes. Each time a list arrives, the adapter is
 * told whether more pages exist, based on whether the view model's pagination has a next link at
 * that moment.
 */
package nu.veldezo.event_core.feature.participants

import app.participants.ParticipantAdapter
import app.participants.LoadNextPageLambda
import app.participants.SearchItemClickLambda
import androidx.navigation.NavController
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.FragmentSearchParticipantsBinding
import app.extensions.addTextWatcher
import app.extensions.observeEvent
import app.extensions.viewBinding
import fragments.fragmentLazy
import fragments.fragmentLifecycle
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ThemeColors

class SearchParticipantsFragment : Hilt_SearchParticipantsFragment(R.layout.fragment_search_participants) {

    /**
     * On view destruction the recycler's scroll listener and adapter are cleared, so the old view
     * no longer holds the adapter and listener lambdas that capture this fragment.
     */
    val binding by viewBinding(
        FragmentSearchParticipantsBinding::bind,
        onDestroyView = {
            recycler.setOnScrollChangeListener(null)
            recycler.adapter = null
        }
    )

    /**
     * Fragment-scoped; its init loads the query "" immediately, so the list fills before anything
     * is typed.
     */
    val searchViewModel: SearchParticipantsViewModel by viewModels()
    /**
     * Activity-scoped and shared with the main screen; it is used here only to scroll back to the
     * top on participant events.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val lazyValue = fragmentLazy(this)

    /**
     * Rebuilt in every onViewCreated; reading it before the first call throws.
     */
    lateinit var adapter: ParticipantAdapter

    /** The screen's NavController. */
    val hostListener: NavController get() = lazyValue.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize adapter
        val lifecycleOwner = fragmentLifecycle(this)
        // The adapter must exist before the recycler is bound to it below.
        adapter = ParticipantAdapter(
            lifecycleOwner = lifecycleOwner,
            showEmptyState = true,
            onItemClick = SearchItemClickLambda(this),
            onEmptyButtonClicked = { binding.searchBar.text.clear() },
            onLoadNext = LoadNextPageLambda(this)
        )

        with(binding) {
            back.setOnClickListener { requireActivity().onBackPressed() }
            arrow.imageTintList = ThemeColors.colorStateList()

            // Scroll to top button
            scrollToTopButton.setOnClickListener {
                // Jumps without animation, unlike the smooth scroll used for main-screen events.
                recycler.scrollToPosition(0)
            }

            // Search bar
            searchBar.addTextWatcher { query ->
                searchViewModel.queryInput.setValue(query)
            }

            // Swipe to refresh
            swipeRefresh.setOnRefreshListener {
                // true skips the view model's 500 ms debounce and cancels any pending query job.
                searchViewModel.getParticipantsForQuery(searchBar.text.toString(), true)
            }

            // Show the scroll-to-top button once the list is scrolled
            recycler.setOnScrollChangeListener { _, _, _, _, _ ->
                scrollToTopButton.visibility = if (recycler.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }

            // Recycler
            recycler.adapter = adapter

            // Subscribe to the loading state
            searchViewModel.isLoading.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it }
            // Subscribe to the search participants list
            searchViewModel.participants.observe(viewLifecycleOwner) { adapter.submitParticipants(it, searchViewModel.pagination?.links?.next != null) }
            // Subscribe to participant events of the main screen
            mainViewModel.participantEventLive.observeEvent(viewLifecycleOwner) {
                // Returns to the first item whenever the main screen emits a participant event.
                recycler.smoothScrollToPosition(0)
            }
        }
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SearchParticipantsFragment::binding)
    }

    /** The screen's navigation, as FragmentClickListener 8 reads it. */
    @JvmField val navController: Lazy<navigation.NavigationController> = lazy { navigation.NavigationController(hostListener) }
}
