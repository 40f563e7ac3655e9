/*
 * Shows events as Google Map markers above a half-expanded bottom sheet that lists them, with a
 * search bar and a filter screen. onViewCreated wires the views and LiveData observers, then a
 * lifecycle coroutine suspends in loadMap until the map is ready and loaded. Only after that are
 * the observers that feed markers attached. Tapping a marker swaps it for a restyled copy and
 * records it in selectedMarker, and a "sheet_closed" fragment result swaps it back to the
 * unselected style. The bottom sheet's position sets the map's offset and padding on layout and on
 * every slide.
 */
package nu.veldezo.event_core.feature.events_filter_map

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.actions.ActionEventDetailSheet
import directions.ActionEventFilterSheet
import events.SavedEventsAdapter
import navigation.lazyNavController
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import markers.EventMarkerIcons
import app.util.applyDirections as navigateSafely
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import permissions.LocationPermission
import app.extensions.addTextWatcher
import app.extensions.getFragment
import app.ui.EventsMapObserver
import app.extensions.viewBinding

@AndroidEntryPoint
class EventsFilterMapFragment :
    Hilt_EventsFilterMapFragment(R.layout.fragment_events_filter_map) {

    /**
     * The trailing block removes bottomSheetCallback and clears the recycler's adapter; it reads
     * the lateinit filterBottomSheetBehavior, so it relies on onViewCreated having assigned it.
     */
    val binding: FragmentEventsFilterMapBinding by viewBinding(FragmentEventsFilterMapBinding::bind) {
        filterBottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        filterBottomSheet.eventsRecycler.adapter = null
    }

    /**
     * Renaming the getter keeps it from clashing on the JVM with the explicit getViewModel() at
     * the end of the class.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel: EventsFilterMapViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private val navController: NavController by lazyNavController()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. The callback ignores the result map and re-checks the
     * permission itself, and it does nothing if the map has not been set yet.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (LocationPermission.isGranted(requireContext())) {
                googleMap?.isMyLocationEnabled = true
            }
        }

    /**
     * Stays null until loadMap finishes, so every `googleMap?.` call before then is a no-op.
     */
    @JvmField var googleMap: GoogleMap? = null

    // Currently highlighted marker and its event
    private var selectedMarker: Pair<Marker, Event>? = null

    private lateinit var filterBottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * loadMore does nothing unless the pagination has a next link. The page load runs in
     * viewModelScope, so it is not tied to this fragment's view.
     */
    @JvmField val eventsAdapter = SavedEventsAdapter(
        enableFavouriteDisplay = true,
        onEventClicked = ::showEventDetail,
        onFavouriteClicked = { event ->
            mainViewModel.onFavouriteClicked(
                requireContext(),
                event,
            )
        },
        loadMore = {
            viewModel.pagination?.links?.next?.let { nextUrl ->
                viewModel.viewModelScope.launch {
                    viewModel.loadPage(nextUrl)
                }
            }
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore the style of the selected marker once the event sheet is closed
        setFragmentResultListener("sheet_closed") { _, _ ->
            selectedMarker?.run {
                showSelectedMarker(first, second, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.filterButton.setOnClickListener {
            navController.navigate(ActionEventFilterSheet)
        }

        binding.searchBarInput.addTextWatcher { text ->
            viewModel.onSearch(text)
        }

        filterBottomSheetBehavior = BottomSheetBehavior.from(binding.filterBottomSheet.root).apply {
            // The sheet opens half expanded, and its resulting y position is what the first
            // padding calculation in loadMap reads.
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            addBottomSheetCallback(bottomSheetCallback)
        }

        binding.filterBottomSheet.eventsRecycler.adapter = eventsAdapter

        mainViewModel.eventEventLive.observe(viewLifecycleOwner) { event ->
            eventsAdapter.checkFavouriteChange(event)
        }

        // When totalCount is null, the list size stands in as the total.
        viewModel.visibleEvents.observe(viewLifecycleOwner) { events ->
            eventsAdapter.replaceItems(viewModel.totalCount.value ?: events.size, events)
        }

        // Changes the total while keeping the items the adapter already holds; a null total
        // becomes 0.
        viewModel.totalCountLive.observe(viewLifecycleOwner) { total ->
            eventsAdapter.replaceItems(total ?: 0, eventsAdapter.currentList)
        }
        viewModel.totalCountLive.observe(viewLifecycleOwner, app.click2.UiObserver(this, 1))

        // The coroutine suspends in loadMap; ensureActive then throws if the lifecycle was
        // destroyed meanwhile, so no map observers get attached to a dead view.
        lifecycleScope.launch {
            loadMap()

            ensureActive()
            // A second observer on visibleEvents, registered only once the map exists, re-applies
            // events to the map whenever the list changes.
            viewModel.visibleEvents.observe(viewLifecycleOwner) { _ ->
                googleMap?.let {
                    viewModel.applyEvents()
                }
            }
            viewModel.mapEvents.observe(viewLifecycleOwner, EventsMapObserver(this@EventsFilterMapFragment, 1))
        }
    }

    private suspend fun loadMap() {
        // Load map fragment and wait until the map has loaded
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        // Resumes with the map once getMapAsync delivers it. The next suspension waits until the
        // map has finished loading, which is the earliest point the style and markers are applied.
        val map: GoogleMap = suspendCancellableCoroutine { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        // Style map
        context?.let {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style)
            )
        }
        map.uiSettings.run {
            isMyLocationButtonEnabled = false
        }

        // Configure interactions
        map.setOnMarkerClickListener {
            // Markers whose tag is not an Event return false, which leaves the map's default click
            // handling in place.
            val event = it.tag as? Event ?: return@setOnMarkerClickListener false
            showSelectedMarker(it, event, true)
            true
        }

        // The map is published only after styling and the click listener are set, so the observers
        // and padding code never see a half-configured map.
        googleMap = map

        // Enable blue location dot
        when {
            LocationPermission.isGranted(requireContext()) -> {
                if (LocationPermission.isGranted(requireContext())) {
                    googleMap?.isMyLocationEnabled = true
                }
            }
            else -> {
                val context = requireContext()
                if (!LocationPermission.isGranted(context)) {
                    locationPermissionLauncher.launch(
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                        )
                    )
                }
            }
        }

        // Adjust map padding on layout
        binding.map.doOnLayout { mapView ->
            applyMapPadding(
                mapView.measuredHeight,
                binding.filterBottomSheet.root.y
            )
            // The map view becomes visible only after its first offset and padding are applied, so
            // it does not appear unshifted first.
            binding.map.isVisible = true
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Do nothing
        }

        // Recomputes the shift for every slide position, so the map follows the sheet as it is
        // dragged.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            applyMapPadding(binding.map.measuredHeight, bottomSheet.y)
        }
    }

    private fun applyMapPadding(mapHeight: Int, sheetY: Float) {
        // Example: mapHeight 2000 and sheetY 1200 give a margin of 400. The view moves to y = -400
        // and spans -400..1600, and padding of 400 top and bottom centres the camera at screen y
        // 600, the middle of the uncovered area 0..1200.
        val margin = (mapHeight - sheetY) / 2

        // Shift the map up by half of the area covered by the bottom sheet
        binding.map.y = 0 - margin

        // toInt truncates the fraction, e.g. 400.5 becomes 400.
        val padding = margin.toInt()
        googleMap?.setPadding(0, padding, 0, padding)
    }

    private fun showEventDetail(event: Event) {
        navController.navigateSafely(ActionEventDetailSheet(event.id))
    }

    private fun showSelectedMarker(
        marker: Marker,
        event: Event,
        selected: Boolean,
    ) {
        // Only the event's first sport picks the icon; an event with no sports uses Sport.UNKNOWN.
        val sport = event.sports.firstOrNull() ?: Sport.UNKNOWN

        // Recreate with new style
        googleMap?.addMarker(
            MarkerOptions()
                .position(marker.position)
                .zIndex(if (selected) 20f else 0f)
                .icon(
                    EventMarkerIcons.create(requireContext(), sport, selected)
                )
                .anchor(0.5f, 1f)
        )?.apply {
            tag = event

            if (selected) {
                // Only a selection is recorded; deselecting leaves selectedMarker as it was.
                selectedMarker = Pair(this, event)
            }
        }

        // Remove old marker
        marker.remove()
    }

    /** The screen's navigation, as the shared Java click handler takes it. */
    fun getNavigator(): navigation.NavigationController = navigation.NavigationController(androidx.navigation.fragment.NavHostFragment.findNavController(this))

    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(EventsFilterMapFragment::binding, EventsFilterMapFragment::viewModel, EventsFilterMapFragment::mainViewModel, EventsFilterMapFragment::navController)
    }

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
