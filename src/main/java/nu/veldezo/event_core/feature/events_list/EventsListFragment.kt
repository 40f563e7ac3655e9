/*
 * Shows the event list with pull-to-refresh, asking the view model's eventsSource for events as
 * soon as the view is created. Row taps go to the activity-scoped MainViewModel, so the hosting
 * activity handles them. Data comes back through bindViewModelToUi: loadingState drives the
 * refresh spinner and events fills the adapter. The adapter therefore has to exist before the
 * observers are attached.
 */
package nu.veldezo.event_core.feature.events_list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import colors.ColorResolver
import com.mylaps.eventapp.euroeyescyclassics2021.R
import delegates.fragmentLazy
import events.SavedEventsAdapter
import nu.veldezo.event_core.databinding.FragmentEventsListBinding
import app.extensions.viewBinding
import nu.veldezo.event_core.feature.main.MainViewModel

class EventsListFragment : Hilt_EventsListFragment(R.layout.fragment_events_list) {
    /**
     * The getter is renamed so that it does not clash on the JVM with the getBinding() function
     * below; viewModel's getter is renamed the same way.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentEventsListBinding::bind)
    @get:JvmName("viewModelProperty")
    private val viewModel by viewModels<EventsListViewModel>()
    private val fragmentDependency = fragmentLazy(this)
    /**
     * Scoped to the activity, so row taps reach the same MainViewModel instance that the activity
     * and its other fragments get.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Built in onViewCreated. It is lateinit, so the events observer must not run before that
     * assignment.
     */
    lateinit var eventsAdapter: SavedEventsAdapter

    private fun bindViewModelToUi() {
        viewModel.apply {
            loadingState.observe(viewLifecycleOwner) {
                binding.swipeRefresh.isRefreshing = it
            }
            events.observe(viewLifecycleOwner) {
                eventsAdapter.submitList(it)
            }
        }
    }

    private fun callback() {
        // A swipe gesture normally shows the spinner itself, so this only turns it on when it is
        // not already showing.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = true
        }

        // The spinner stays on until loadingState emits false.
        viewModel.eventsSource.getFilteredSortedEvents()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before the observers are attached, which is fine because LiveData delivers its
        // latest value to an observer when it starts observing.
        viewModel.eventsSource.getFilteredSortedEvents()

        // ---------------------------------------------------------------------------------------
        // Views
        // ---------------------------------------------------------------------------------------

        binding.swipeRefresh.apply {
            // The primary color is resolved from the current theme attribute, so the spinner
            // follows the active theme.
            setColorSchemeColors(ColorResolver.getColor(this, R.attr.colorPrimary))
            setOnRefreshListener(::callback)
        }

        // ---------------------------------------------------------------------------------------
        // Recycler
        // ---------------------------------------------------------------------------------------

        eventsAdapter = SavedEventsAdapter(false, { mainViewModel.onEventClicked(it) }, null, {})
        binding.recycler.adapter = eventsAdapter

        // ---------------------------------------------------------------------------------------
        // Observers
        // ---------------------------------------------------------------------------------------

        bindViewModelToUi()
    }

    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(EventsListFragment::binding, EventsListFragment::viewModel)
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
