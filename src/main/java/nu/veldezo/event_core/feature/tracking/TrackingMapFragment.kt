/*
 * Runs the live tracking screen. It picks the race to show from the argument, the race-list
 * result, the last viewed race or the profile's race, and loads races, POIs, followed participants
 * and passings into the TrackingViewModel. Once the Google map has loaded, it draws POIs from the
 * tracking state, and loops and participant markers from the map data flow. Participant markers
 * are kept by id across redraws and animated for each passing. The GPS button starts or stops the
 * device's own session, and a start first sends a start passing.
 */
package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.extensions.getFragment
import app.extensions.viewBinding
import app.map.MapMarker
import app.tracking.ActionTrackingMapToRaceDetail
import app.tracking.ActionTrackingMapToRaceList
import app.tracking.ContinuationCallback
import app.tracking.GpsTrackingData
import app.tracking.ListenerRegistration
import app.tracking.ParticipantAdapter
import app.tracking.ParticipantClickHandler
import app.tracking.StartWorkerLambda
import app.tracking.animateMarkerCoroutine
import app.tracking.retrieveFollowingJob
import app.tracking.retrievePassingsJob
import app.tracking.retrievePoisJob
import app.tracking.retrieveRacesJob
import app.tracking.sendStartPassingJob
import app.tracking.sendStopSessionJob
import app.tracking.startGpsLiveTrackingJob
import app.tracking.startGpsTrackingJob
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dates.DateFormatter
import kotlinx.coroutines.launch
import livedata.combinePair
import map.ParticipantMarkerProvider
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KProperty
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.databinding.FragmentTrackingMapBinding
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import preferences.UnitPreferences
import theme.ThemeColors
import tracking.MapData
import tracking.TrackingState

/**
 * The live tracking map: the race's route, loops and POIs, the followed participants' markers
 * moving with their passings, their pager, and this device's own GPS session.
 */
class TrackingMapFragment : Hilt_TrackingMapFragment(R.layout.fragment_tracking_map) {

    val binding by viewBinding(FragmentTrackingMapBinding::bind)

    val viewModel: TrackingViewModel by viewModels()

    /**
     * Resolved on first use, which comes after the view exists.
     */
    val navController by lazyNavController()

    /** Where a tapped participant's directions are applied (ParticipantClickHandler). */
    val preferences: NavController get() = navController

    /** The participants' markers on the map, by participant id. */
    val participantMarkers = mutableMapOf<Long, Marker>()

    /** Whether this device's own marker can be placed (SettingsObserver 6 asks before tracking). */
    @JvmField
    val participantMarkerProvider: Lazy<ParticipantMarkerProvider> = lazy { ParticipantMarkerProvider() }

    /**
     * Set once the map has loaded and cleared in onDestroyView.
     */
    private var map: GoogleMap? = null

    /**
     * Registered when the fragment is constructed, as the activity result API requires. A grant
     * starts location updates and a denial does nothing.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startLocationUpdates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The race chosen in the race list sheet (raceButton) is the race the map shows.
        setFragmentResultListener("request_selected_race") { _, bundle ->
            viewModel.saveLastViewedRace(bundle.getLong("key_selected_race", -1L))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The participant is set from the arguments before any observer is attached.
        viewModel.setParticipantId(viewModel.args.participantId)
        // Without a race argument (the bottom navigation): the last viewed race, else the profile's.
        if (viewModel.args.raceId == -1L) viewLifecycleOwner.lifecycleScope.launch {
            // -1 means no race has been viewed; any id of 0 or above is used. A stored 12 gives
            // 12; a stored -1 with a profile participant in race 7 gives 7; with no profile or no
            // participant, -1 stays.
            val lastViewed = UnitPreferences.defaultPreferences.getLong("last_viewed_race", -1L)
            viewModel.saveLastViewedRace(if (lastViewed > -1) lastViewed else viewModel.profileRepositoryForJobs.getProfile()?.participant?.raceId ?: -1L)
        }

        val adapter = ParticipantAdapter(viewLifecycleOwner.lifecycleScope, ParticipantClickHandler(this))
        binding.participantPager.adapter = adapter
        viewModel.followedParticipants.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Each participant emitted makes its race the last viewed one; null is ignored.
        viewModel.throttledParticipant.observe(viewLifecycleOwner) { participant ->
            participant?.let { viewModel.saveLastViewedRace(it.raceId) }
        }
        // Null counts as hidden.
        viewModel.introVisibleLive.observe(viewLifecycleOwner) { binding.intro.isVisible = it == true }
        binding.intro.setOnClickListener { viewModel.introVisible.value = false }

        // raceId prefers the race the view model currently triggers on and falls back to the
        // argument.
        binding.raceButton.setOnClickListener { navController.navigate(ActionTrackingMapToRaceList(raceId())) }
        binding.raceDetailButton.setOnClickListener { navController.navigate(ActionTrackingMapToRaceDetail(raceId())) }
        // This reruns when either the races or the id change. An id missing from the list, or no
        // list at all, leaves the button without text.
        combinePair(viewModel.raceList, viewModel.raceIdTriggerForJobs).observe(viewLifecycleOwner) { (races, id) ->
            binding.raceDetailButton.text = races?.find { it.id == id }?.name
        }
        binding.findParticipantsButton.setOnClickListener {
            viewModel.onFavoritesClicked()
            navController.navigate(R.id.action_tracking_map_to_favoritesFragment)
        }

        // An active session keeps the button visible even when mapState reports not eligible.
        viewModel.mapState.observe(viewLifecycleOwner) { eligible -> binding.gpsButton.isVisible = eligible || viewModel.gpsActive.value == true }
        viewModel.gpsActive.observe(viewLifecycleOwner) { active ->
            binding.gpsButton.setText(if (active) R.string.tracking_stop_gps else R.string.tracking_start_gps)
            // Becoming active shows the button; becoming inactive leaves the visibility to the
            // next mapState emission.
            if (active) binding.gpsButton.isVisible = true
        }
        binding.gpsButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // True stops the session; false or null starts tracking.
                if (viewModel.gpsActive.value == true) sendStopSessionJob(viewModel) {} else startGpsTrackingJob(viewModel, true)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each shared event is a start request, handled with its own requestPermission flag
            // until the view's scope ends.
            viewModel.sharedEvents.values.collect { onTrackingStartRequested(it, it.requestPermission) }
        }

        // The own position; while GPS tracking is on, the main activity sends each one (GpsPassingSender).
        TrackingState.updates.observe(viewLifecycleOwner) { location -> viewModel.lastLocation.value = location }
        // Without permission, updates start only after the launcher reports a grant.
        if (hasLocationPermission()) startLocationUpdates()

        viewLifecycleOwner.lifecycleScope.launch {
            // These loads are called in this order within one coroutine.
            retrieveRacesJob(viewModel)
            retrievePoisJob(viewModel, ThemeColors.eventId())
            retrieveFollowingJob(viewModel)
            retrievePassingsJob(viewModel)
        }
        StartWorkerLambda(viewModel)()

        viewLifecycleOwner.lifecycleScope.launch {
            val fragment = binding.map.getFragment<SupportMapFragment>()
            // Suspends until getMapAsync hands over the map, and gives up waiting when the view's
            // scope is cancelled.
            val googleMap = suspendCancellableCoroutine<GoogleMap> { fragment.getMapAsync(ListenerRegistration(it)) }
            // Waits for the load callback too, so nothing is drawn on a map that is still loading.
            suspendCoroutine<Unit> { googleMap.setOnMapLoadedCallback(ContinuationCallback(it)) }
            map = googleMap
            // LiveData hands over its latest state when observed, so POIs loaded before the map
            // are drawn at once.
            viewModel.trackingState.observe(viewLifecycleOwner) { state -> drawPois(googleMap, state) }
            // collect suspends for as long as the view lives, so nothing placed after it in this
            // coroutine would run.
            viewModel.mapData.collect { data -> drawRace(googleMap, data) }
        }
    }

    /**
     * Stops location updates and forgets the markers along with the view's map, so a new view
     * starts with an empty marker map.
     */
    override fun onDestroyView() {
        TrackingState.stopUpdates(requireContext())
        participantMarkers.clear()
        map = null
        super.onDestroyView()
    }

    /** Starts the participant's own session: its start passing (again after asking, where it had started already), then the GPS. */
    fun onTrackingStartRequested(data: GpsTrackingData, requestPermission: Boolean) {
        // Only a request that asks for permission is stopped here; a request without the flag goes
        // on without checking.
        if (requestPermission && !hasLocationPermission()) {
            requestLocationPermissionFallback()
            return
        }
        // Taken once, so the first start passing and the GPS session get the same time.
        val time = DateFormatter.now()
        // Handed to both start-passing calls to run; the trailing Unit turns it into a () -> Unit
        // lambda rather than one returning a Job.
        val startGps = {
            viewLifecycleOwner.lifecycleScope.launch {
                startGpsLiveTrackingJob(time, data, GpsTrackingService.Type.GPS_TRACKING, viewModel) { startLocationUpdates() }
            }
            Unit
        }
        viewLifecycleOwner.lifecycleScope.launch {
            sendStartPassingJob(viewModel, data, time, false, startGps) {
                // The participant has started already (409): starting again resets the race, so ask first.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.tracking_restart_title)
                    .setMessage(R.string.tracking_restart_message)
                    .setPositiveButton(R.string.tracking_restart) { _, _ ->
                        viewLifecycleOwner.lifecycleScope.launch { sendStartPassingJob(viewModel, data, DateFormatter.now(), true, startGps) {} }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

    /** Asks for the location permission that the own session and the distance to the start need. */
    fun requestLocationPermissionFallback() = permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for updates every LOCATION_INTERVAL_MS, which is 30 seconds.
     */
    private fun startLocationUpdates() = TrackingState.requestFastUpdates(requireContext(), LOCATION_INTERVAL_MS)

    private fun raceId() = viewModel.raceIdTriggerForJobs.value ?: viewModel.args.raceId

    /**
     * POI and loop markers are kept apart, so each redraw removes only its own kind.
     */
    private val poiMarkers = mutableListOf<Marker>()
    private val loopMarkers = mutableListOf<Marker>()

    /**
     * The previous POI markers are removed first, so each state replaces them. A POI at exactly
     * 0,0 is skipped, while one at (0.0, 5.2) is still drawn.
     */
    private fun drawPois(map: GoogleMap, state: TrackingState) {
        poiMarkers.forEach { it.remove() }
        poiMarkers.clear()
        // The race's timing loops are among its markers; drawRace draws them, so they are left out here.
        state.pois.filter { (it.latitude != 0.0 || it.longitude != 0.0) && it.loop == null }.forEach { poi ->
            map.addMarker(MarkerOptions().position(LatLng(poi.latitude, poi.longitude)).title(poi.name))?.let { poiMarkers += it }
        }
    }

    /**
     * Redraws the visible loops, drops markers of participants with no live passing, and centres
     * on the path's start only when no participant marker remains. It then creates or reuses one
     * marker for each passing that names a known loop.
     */
    private fun drawRace(map: GoogleMap, data: MapData) {
        loopMarkers.forEach { it.remove() }
        loopMarkers.clear()
        data.timelines.filter { !it.isHidden }.forEach { loop ->
            map.addMarker(MarkerOptions().position(loop.latLng).title(loop.name))?.let { loopMarkers += it }
        }
        // Only the race's own participants keep their markers: those of the race shown before go.
        val passings = data.passings.filterIsInstance<LivePassing>()
        // filter copies the keys, so entries can be removed while iterating; each removed marker
        // also comes off the map.
        participantMarkers.keys.filter { id -> passings.none { it.participantId == id } }.forEach { participantMarkers.remove(it)?.remove() }
        // On a first draw with a path, the camera jumps to its start. Once any participant has a
        // marker, later redraws leave the camera where it is.
        if (data.path.isNotEmpty() && participantMarkers.isEmpty()) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(data.path.first(), CAMERA_ZOOM))
        }
        passings.forEach { passing ->
            val loop = data.timelines.find { it.name == passing.loopName } ?: return@forEach
            // A passing whose loop name matches no loop is skipped. A new marker starts at the
            // path's first point, or at the loop when the path is empty. When addMarker returns
            // null, the passing is skipped and nothing is stored.
            val marker = participantMarkers.getOrPut(passing.participantId) {
                map.addMarker(MarkerOptions().position(data.path.firstOrNull() ?: loop.latLng)) ?: return@forEach
            }
            // Each passing launches, in the view's scope, the block that animateMarkerCoroutine
            // builds from the participant, its marker and the loop's position.
            viewLifecycleOwner.lifecycleScope.launch(block = viewModel.animateMarkerCoroutine(MapMarker(passing.participantId, marker, loop.latLng)))
        }
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(TrackingMapFragment::binding, TrackingMapFragment::viewModel, TrackingMapFragment::navController)
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val bindingDelegates: Array<KProperty<Any?>> = arrayOf(TrackingMapFragment::binding)
        /**
         * Public, and used as the interval for fast location updates.
         */
        const val LOCATION_INTERVAL_MS = 30_000L
        /**
         * The zoom used with the path's first point when the camera is placed.
         */
        private const val CAMERA_ZOOM = 11f
    }
}
