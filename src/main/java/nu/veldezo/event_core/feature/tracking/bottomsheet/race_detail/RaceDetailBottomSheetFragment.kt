/*
 * Shows one race in a bottom sheet dialog: its name, length, register link, statistics and a list
 * of points of interest, all fed by RaceDetailViewModel LiveData observed on the view lifecycle.
 * onViewCreated creates the POI adapter before any observer that calls notifyDataSetChanged on it.
 * It then requests fast tracking updates, and each update redraws the list. The lambda handed to
 * the binding delegate stops those updates again. onCreateDialog opens the sheet fully expanded.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import app.extensions.viewBinding
import host.sharedHost
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.databinding.FragmentRaceDetailBottomSheetBinding
import poi.PoiAdapter
import poi.PoiListener
import preferences.UnitPreferences
import theme.ThemeColors
import tracking.TrackingState
import kotlin.reflect.KProperty
import observers.SwitchObserver
import app.ui.observers.FragmentObserver
import app.util.formatDistance

/**
 * Bottom Sheet fragment with details about a race.
 */
class RaceDetailBottomSheetFragment :
    Hilt_RaceDetailBottomSheetFragment(R.layout.fragment_race_detail_bottom_sheet) {

    /**
     * The getter gets its own JVM name so it does not clash with the public getBinding() below.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentRaceDetailBottomSheetBinding::bind) {
        TrackingState.stopUpdates(requireContext())
        TrackingState.updates.removeObservers(viewLifecycleOwner)
    }
    /**
     * The fragment's arguments must carry "raceId", or the ViewModel's init block throws.
     */
    private val viewModel by viewModels<RaceDetailViewModel>()
    private val eventObserver by sharedHost()

    lateinit var poiAdapter: PoiAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomSheet.layoutTransition.setAnimateParentHierarchy(false)
        binding.poiContainer.layoutTransition.setAnimateParentHierarchy(false)

        binding.loadingIndicator.setIndicatorColor(ThemeColors.indicatorColor())

        // Setup POI list
        poiAdapter = PoiAdapter(PoiListener(this))
        // Rows are rebound wholesale on every tracking and unit update, so the change cross-fade
        // is turned off to keep rows from flickering.
        binding.poiRecycler.itemAnimator?.changeDuration = 0
        binding.poiRecycler.adapter = poiAdapter

        // Set unit labels
        binding.lengthSubtitle.text = getString(
            when (UnitPreferences.distanceUnit()) {
                UnitDistance.KILOMETERS -> R.string.race_detail_statistics_total_kilometers
                UnitDistance.MILES -> R.string.race_detail_statistics_total_miles
            }
        )

        // React to unit setting changes
        viewModel.unitChanges.observe(viewLifecycleOwner) {
            // The subtitle above is set only once, so a unit change rebinds just the POI rows.
            poiAdapter.notifyDataSetChanged()
        }

        viewModel.race.observe(viewLifecycleOwner) { race ->
            eventObserver.eventUpdated(requireActivity(), race)
        }
        // The race's name, length and register URL; its statistics and records (FragmentObserver 4).
        viewModel.race.observe(viewLifecycleOwner) { race ->
            binding.raceName.text = race?.name
            binding.lengthValue.text = race?.distance?.formatDistance(requireContext(), false)
            binding.registerUrl.text = race?.registerUrl
            // The link is hidden when the race has none.
            binding.registerUrl.isVisible = race?.registerUrl != null
        }
        viewModel.stats.observe(viewLifecycleOwner, FragmentObserver(this, 4))

        // The spinner stays visible until the switchMapped cache first yields a non-null value.
        viewModel.mappedRace.observe(viewLifecycleOwner) { eventCache ->
            binding.loadingIndicator.isVisible = eventCache == null
        }

        // Setup poi list
        viewModel.poiCache.observe(viewLifecycleOwner) {
            binding.poiContainer.isVisible = it != null
        }
        // The shared observer puts the race's points of interest on the list.
        viewModel.poiCache.observe(viewLifecycleOwner, SwitchObserver(this, 3))

        TrackingState.updates.observe(viewLifecycleOwner) {
            poiAdapter.notifyDataSetChanged()
        }

        // Start periodic updates
        TrackingState.requestFastUpdates(requireContext(), 30000L)
    }

    /**
     * The sheet opens expanded, and skipCollapsed makes a downward drag dismiss it instead of
     * stopping at the collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    /**
     * Exposes the binding's KProperty, for code that reads the delegate by reflection instead of
     * through the getter.
     */
    companion object {
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(RaceDetailBottomSheetFragment::binding)
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding
}
