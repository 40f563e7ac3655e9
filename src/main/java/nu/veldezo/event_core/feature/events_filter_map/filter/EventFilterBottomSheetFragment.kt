/*
 * Shows the event filter as a bottom sheet that opens fully expanded. It lists the filter rows
 * through a FilterAdapter and passes the user's choices to the view model's repository. Adapter
 * edits go to filterStore through onFilterChanged, and each row callback asks the repository for
 * events matching the chosen filters. Results come back through LiveData observed in
 * bindViewModelToUi, which updates the adapter and loader and dismisses the sheet. The adapter
 * must be built before those observers are attached, because they write to it.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import config.SessionStore
import delegates.fragmentLazy
import ee.FilterAdapter
import nu.veldezo.event_core.data.model.SportCount
import javax.inject.Inject
import navigation.NavigationController
import nu.veldezo.event_core.databinding.FragmentEventFilterBinding
import theme.ThemeColors
import app.extensions.viewBinding

class EventFilterBottomSheetFragment :
    Hilt_EventFilterBottomSheetFragment(R.layout.fragment_event_filter) {

    /**
     * The getter is renamed so that on the JVM it does not clash with the getBinding() function
     * declared further down; viewModel's getter is renamed for the same reason.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentEventFilterBinding::bind)
    @get:JvmName("viewModelProperty")
    private val viewModel by viewModels<EventFilterViewModel>()
    private val fragmentDependency = fragmentLazy(this)

    @Inject
    lateinit var configBridge: SessionStore

    /**
     * Assigned in onViewCreated. Since it is lateinit, any observer or call that reads it before
     * then throws.
     */
    lateinit var adapter: FilterAdapter

    private fun bindViewModelToUi() {
        viewModel.apply {
            uiEvent.observe(viewLifecycleOwner) {
                // The emitted value is ignored. uiEvent skips the filter present when the sheet
                // opened, so any emission means a later confirmed filter, and that closes the
                // sheet.
                dismiss()
            }
            filterResult.observe(viewLifecycleOwner) {
                // filterResult mirrors filterStore's filter, so an edit made in the adapter comes
                // back here and is resubmitted to the adapter.
                adapter.submitFilter(it)
            }
            booleanState.observe(viewLifecycleOwner) {
                binding.loader.isVisible = it
            }
            // The sport row lists the sports of the events found, with their counts.
            eventFilterRepository.chosenEvents.observe(viewLifecycleOwner) { events ->
                adapter.sportCounts = events.items.flatMap { it.sports }.groupingBy { it }.eachCount().map { SportCount(it.key, it.value) }
            }
        }
    }

    /**
     * The base dialog is cast to BottomSheetDialog, so a different dialog type would fail here
     * with a ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            (it as BottomSheetDialog).behavior.apply {
                // Opening expanded and skipping the collapsed state means that dragging the sheet
                // down hides it, rather than leaving it half open.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep layout changes inside the toolbar from animating its parents
        binding.toolbar.layoutTransition.setAnimateParentHierarchy(false)

        binding.loader.indeterminateTintList = ThemeColors.primary()

        // ---------------------------------------------------------------------------------------
        // Views
        // ---------------------------------------------------------------------------------------

        binding.reset.setOnClickListener {
            viewModel.eventFilterRepository.resetFilters()
        }

        binding.buttonConfirm.setOnClickListener {
            viewModel.eventFilterRepository.confirmResult()
        }

        // ---------------------------------------------------------------------------------------
        // Recycler
        // ---------------------------------------------------------------------------------------

        adapter =
            FilterAdapter(
                fragmentManager = childFragmentManager,
                filterList = configBridge.getEventFilters(),
                isDarkTheme = configBridge.isDarkTheme,
                fragmentsCallback = { _: Int -> viewModel.eventFilterRepository.getEventsByChosenFilters() }
            )
        binding.recycler.adapter = adapter
        // Every filter change in the adapter is written straight into filterStore, which starts
        // the round trip through filterResult described above.
        adapter.onFilterChanged = viewModel.eventFilterRepository.filterStore::setFilter

        // ---------------------------------------------------------------------------------------
        // Observers
        // ---------------------------------------------------------------------------------------

        bindViewModelToUi()
    }

    /** The sheet's NavController, as ObserverDispatcher 5 reads it. */
    @JvmField val navigator: Lazy<androidx.navigation.NavController> = lazy { androidx.navigation.fragment.NavHostFragment.findNavController(this) }

    /** This sheet's navigation, for the Java observers. */
    @JvmField
    val navController: Lazy<NavigationController> = lazy { NavigationController(findNavController()) }

    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(EventFilterBottomSheetFragment::binding, EventFilterBottomSheetFragment::viewModel)
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
