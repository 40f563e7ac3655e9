/*
 * Shows one race's timetable and the race on a map. onCreate copies the race id from the
 * navigation args into the view model and starts two refreshes, one for the race and one for the
 * timetable. When the timetable refresh finishes, it clears the loading flag. onViewCreated wires
 * the buttons, the list adapter and the observers for loading state, ranking, race name and share
 * visibility. A coroutine tied to the view waits until the map is ready and loaded, configures it
 * and stores it in mapFragment, and only then starts observing the timetable items. The public
 * getters and fields expose the binding, view model, args and navigation to Java callers.
 */
package nu.veldezo.event_core.feature.timetable

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.getFragment
import app.extensions.observeOnce
import app.extensions.viewBinding
import app.features.setFeatureVisibility
import theme.ThemeColors as Theme
import app.util.UiUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentTimetableBinding
import nu.veldezo.event_core.global.Feature
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KProperty

@AndroidEntryPoint
class TimetableFragment : Hilt_TimetableFragment(R.layout.fragment_timetable) {

    /**
     * The getter is renamed so that it does not clash with the explicit getBinding() below, which
     * would otherwise compile to the same JVM name. The same holds for viewModel and args.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentTimetableBinding::bind) {
        // This block clears the stored map whenever the delegate invokes it.
        mapFragment = null
    }

    @get:JvmName("viewModelProperty")
    private val viewModel: TimetableViewModel by viewModels()
    private val navController by lazy { findNavController() }
    @get:JvmName("argsProperty")
    private val args: TimetableArgs by navArgs()

    /**
     * Stays null until setupMap has finished configuring the map.
     */
    @JvmField var mapFragment: GoogleMap? = null
    private lateinit var adapter: TimetableAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        val raceId = args.selectedRaceId
        model.selectedRaceId.value = raceId
        // Both refreshes run at the same time on the view model's scope, so they outlive this
        // fragment's views. Only the timetable refresh controls the loading flag.
        model.viewModelScope.launch {
            model.raceRepository.updateRace(raceId)
        }
        model.viewModelScope.launch {
            model.timetableRepository.updateTimetable(raceId)
            // The loading overlay is hidden only after the timetable refresh returns. Finishing
            // the race refresh alone leaves it showing.
            model.enabledState.value = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.content.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.close.setOnClickListener {
            navController.navigateUp()
        }

        binding.showOnMapButton.setFeatureVisibility(arrayOf(Feature.LIVE_TRACKING), true) {
            navController.navigateUp()
        }

        binding.shareButton.apply {
            setIconTint(Theme.getAccentColor())
            setTextColor(Theme.getAccentColor())
            setOnClickListener {
                // The race name is read at click time, so the shared text is whatever name is
                // displayed at that moment.
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, binding.raceName.text)
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }

        binding.loader.indeterminateTintList = Theme.getProgressTint()

        adapter = TimetableAdapter()
        binding.recycler.adapter = adapter

        binding.showOnMapButton.setTextColor(UiUtils.createTintStateList(Theme.getAccentColor()))

        viewModel.enabledState.observe(viewLifecycleOwner) {
            // The overlay stays visible while the flag is true, which is its starting value.
            binding.loadingOverlay.isVisible = it
        }

        viewModel.ranking.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }

        viewModel.race.observe(viewLifecycleOwner) { race ->
            binding.raceName.text = race?.name
        }

        viewModel.raceDetails.observeOnce(viewLifecycleOwner) { canShare ->
            binding.shareButton.isVisible = canShare
        }

        // Map setup runs on the view's lifecycle scope, so it is tied to this view instance.
        viewLifecycleOwner.lifecycleScope.launch {
            setupMap()
            // If the view's scope was cancelled while the map was set up, this throws and the
            // observer below is never registered.
            ensureActive()
            // Any emission hides the map overlay, whatever its value. Because this runs after
            // setupMap, the overlay lifts only once the map is configured.
            viewModel.timetableItems.observe(viewLifecycleOwner) {
                binding.mapLoadingOverlay.isVisible = false
            }
        }
    }

    // Waits for the map and its first load, then styles and configures it.
    private suspend fun setupMap() {
        val fragment = binding.map.getFragment<SupportMapFragment>()
        // Resumes with the map that getMapAsync delivers. If the view's scope is cancelled first,
        // this wait is cancelled.
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            fragment.getMapAsync { continuation.resume(it) }
        }
        // Waits until the map has finished its first full load before it is styled.
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }
        // The style is applied only while the fragment still has a context.
        context?.let {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style))
        }
        // Returning true consumes marker clicks, so the map's default marker behaviour does not
        // run.
        map.setOnMarkerClickListener { true }
        map.setOnMapClickListener { }
        map.uiSettings.isZoomControlsEnabled = true
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = false
        // The map is published only after all its settings are applied.
        mapFragment = map
    }

    companion object {
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(TimetableFragment::binding)
    }

    /** The screen's navigation, as the shared Java click handler takes it. */
    @JvmField
    val sharedArgsDelegate: Lazy<navigation.NavigationController> = lazy { navigation.NavigationController(findNavController()) }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel

    /** [args], as the shared Java code reads it. */
    fun getArgs() = args
}
