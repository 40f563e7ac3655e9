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
import zalvezo.ZalveZoArgs
import zalvezo.ZalveZoValueHandler
import theme.ThemeColors

@AndroidEntryPoint
class ZalveZoFragment : Hilt_ZalveZoFragment(R.layout.fragment_ranking_filter) {

    private val binding by viewBinding(FragmentZalveZoBinding::bind)
    private val viewModel by viewModels<ZalveZoViewModel>()
    private val dependency by fragmentDependencies()
    private val navArgs by navArgs<ZalveZoArgs>()

    lateinit var adapter: FilterItemAdapter

    /**
     * Set in onCreate, once per fragment instance, so eventLiveData already points at this ranking
     * before any view observes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Save ranking ID
        viewModel.eventId.value = navArgs.rankingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.settings.navigate()

        binding.back.setOnClickListener {
            // Finishes the whole host activity instead of navigating back inside it.
            activity?.finish()
        }

        binding.loader.indeterminateTintList = ThemeColors.tintColorStateList()

        binding.reset.setOnClickListener {
        }

        binding.buttonConfirm.setOnClickListener {
        }

        val valueHandler = ZalveZoValueHandler(this)

        // A new adapter is made for each view. Because the field is lateinit, reading it before
        // onViewCreated throws.
        adapter = FilterItemAdapter(valueHandler)
        binding.recycler.addItemDecoration(FilterSpacingDecoration(this))
        binding.recycler.adapter = adapter

        // The keys here must match the keys in selectedValues, because each item's current value
        // is looked up by key. The list is rebuilt on every view creation, so getString picks up
        // the current locale. Sport.UNKNOWN is never offered, gender has only male and female, and
        // the age slider spans 7.0 to 110.0. Positions run 0 to 3 in list order.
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

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate toasts or list updates.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            dependency.toastHelper().showLong(it.message)
        }

        viewModel.filterItems.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

}
