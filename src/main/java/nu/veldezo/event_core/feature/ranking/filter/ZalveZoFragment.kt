/*
 * Shows the ranking filter screen and lets the user pick, clear and save filter values. The
 * fragment builds four filter options into the view model's filterOptions. The view model pairs
 * them with the event's stored values into filterItems, which the fragment observes to fill the
 * list and to show or hide reset. The ranking id is set on the view model in onCreate so the
 * stored values start loading before the view exists. Confirm turns the rows that have values into
 * a key-to-value map, launches the store on the view model's scope and navigates up at once.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import entrypoint.fragmentDependencies
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TextOption
import nu.veldezo.event_core.databinding.FragmentZalveZoBinding
import nu.veldezo.shared.data.model.Gender
import zalvezo.FilterItemAdapter
import zalvezo.FilterSpacingDecoration
import zalvezo.ZalveZoFragmentArgs as ZalveZoArgs
import zalvezo.ZalveZoValueHandler
import zalvezo.ResetFilterListener
import zalvezo.storeFilter
import app.ui.listeners.EventAlertDialogBuilder
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ZalveZo
import theme.ThemeColors

@AndroidEntryPoint
class ZalveZoFragment : Hilt_ZalveZoFragment(R.layout.fragment_ranking_filter) {

    /**
     * The JvmName keeps this private getter from clashing on the JVM with the public getBinding()
     * at the end of the class.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentZalveZoBinding::bind)
    val viewModel by viewModels<ZalveZoViewModel>()
    private val dependency by fragmentDependencies()
    private val navArgs by navArgs<ZalveZoArgs>()

    /** The ranking whose filter this screen edits, as the confirm handler reads it. */
    fun getFilterId(): Long = navArgs.id

    /**
     * Assigned in onViewCreated before the filterItems observer that calls submitList is
     * registered, so that observer never sees it uninitialized.
     */
    lateinit var adapter: FilterItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Save ranking ID
        viewModel.eventId.value = navArgs.rankingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.settings.navigate()

        binding.back.setOnClickListener {
            // Goes back inside the host's navigation.
            findNavController().navigateUp()
        }

        binding.loader.indeterminateTintList = ThemeColors.tintColorStateList()

        // Reset only opens a confirmation dialog; clearing is done by ResetFilterListener when OK
        // is pressed.
        binding.reset.setOnClickListener {
            EventAlertDialogBuilder(requireContext(), 0)
                .setIcon(R.drawable.ic_reset, null)
                .setTitle(R.string.ranking_filters_reset_title)
                .setMessage(R.string.ranking_filters_reset_message)
                .setPositiveButton(R.string.general_ok, ResetFilterListener(this))
                .setNegativeButton(R.string.general_cancel)
                .show()
        }

        // For example, rows sport_type with a value and gender with null give a map with only the
        // sport_type key and that value.
        binding.buttonConfirm.setOnClickListener {
            // Only the rows that have a value go into the stored filter.
            val filters = viewModel.filterItems.value.orEmpty()
                .mapNotNull { item -> item.filterValue?.let { item.filterOption.key to it } }.toMap()
            val filter = ZalveZo(navArgs.id, ThemeColors.eventId, "default", filters)
            // The store runs on the view model's scope; going back does not wait for it.
            viewModel.viewModelScope.launch { viewModel.storeFilter(filter) }
            findNavController().navigateUp()
        }

        // The adapter reports row value changes through this handler, which holds the fragment.
        val valueHandler = ZalveZoValueHandler(this)

        adapter = FilterItemAdapter(valueHandler)
        binding.recycler.addItemDecoration(FilterSpacingDecoration(this))
        binding.recycler.adapter = adapter

        // Each key must match a key in the event's stored filters, because the view model looks up
        // each row's current value by this key. Positions run from 0 to 3 in list order. The age
        // slider spans 7.0 to 110.0.
        viewModel.filterOptions.value = listOf(
            FilterOption(
                key = "sport_type",
                title = getString(R.string.ranking_filter_title_sport),
                hint = getString(R.string.ranking_filter_placeholder_select_sport),
                type = FilterType.TEXT_PICKER,
                options = Sport.values().filterNot { it == Sport.UNKNOWN }
                    .map { TextOption(it.key, getString(it.nameRes)) },
                position = 0
            ),
            FilterOption(
                key = "gender",
                title = getString(R.string.ranking_filter_title_gender),
                hint = getString(R.string.ranking_filter_placeholder_select_gender),
                type = FilterType.TEXT_PICKER,
                options = listOf(
                    TextOption(Gender.MALE.key, getString(Gender.MALE.translatedName)),
                    TextOption(Gender.FEMALE.key, getString(Gender.FEMALE.translatedName))
                ),
                position = 1
            ),
            FilterOption(
                key = "age",
                title = getString(R.string.ranking_filter_title_age),
                type = FilterType.RANGE_SLIDER,
                startRange = 7.0,
                endRange = 110.0,
                position = 2
            ),
            FilterOption(
                key = "favourites",
                title = getString(R.string.ranking_filter_title_favourite_participants),
                type = FilterType.TOGGLE,
                position = 3
            )
        )

        // Each error event is shown as a long toast.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            dependency.toastHelper().showLong(it.message)
        }

        // A row counts as empty when its value is null or an empty string.
        viewModel.filterItems.observe(viewLifecycleOwner) {
            // Reset is shown only while a row has a value; INVISIBLE keeps its place in the header.
            binding.reset.visibility = if (it.all { item -> item.filterValue.isNullOrEmpty() }) View.INVISIBLE else View.VISIBLE
            adapter.submitList(it)
        }
    }

    /**
     * Entries are in the order binding, viewModel, dependency, navArgs; reordering them changes
     * what each index refers to.
     */
    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ZalveZoFragment::binding, ZalveZoFragment::viewModel, ZalveZoFragment::dependency, ZalveZoFragment::navArgs)
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding
}
