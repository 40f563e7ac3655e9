/*
 * Backs the live-tracking map screen by turning a race id and a participant id into LiveData and
 * Flow streams for the UI. The ids come from the SavedStateHandle, with -1 when a key is missing.
 * Setting raceIdTrigger through saveLastViewedRace starts the race, POI and passing streams, and
 * setting participantIdTrigger through setParticipantId starts the participant stream. Pair and
 * triple combinations of these streams give the tracking state, GPS eligibility, the distance to
 * the first timing loop and the elapsed race time. The init block records in preferences which
 * event ids have already shown the intro, then starts the race streams.
 */
package nu.veldezo.event_core.feature.tracking

import android.location.Location

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsParams as EventLabel

import flags.FeatureFlags

import theme.ThemeColors as CurrentEvent

import events.EventChannel

import gps.GpsTrackingConfig

import java.time.Duration
import java.time.ZonedDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import livedata.combinePair
import livedata.combineTriple

import location.toLocation

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature

import preferences.UnitPreferences as Preferences

import repository.TrackingRepository as GpsLiveTrackingRepository
import repository.LivePassingRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository

import tracker.DistanceTracker

import app.tracking.GpsTrackingData
import tracking.MapData
import app.tracking.TrackingMapFragmentArgs
import tracking.TrackingState
import tracking.TrackingStats

import app.extensions.mirror as asMediator
import app.extensions.putPreference as put
import app.extensions.debounce as throttle

import base.BaseViewModel

class TrackingViewModel(
    handle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    private val raceRepository: RaceRepository,
    private val livePassingRepository: LivePassingRepository,
    private val trackingConfig: GpsTrackingConfig,
    val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Each argument is read only when its key is present, and a present key holding null throws. A
     * missing key gives -1L, which saveLastViewedRace ignores.
     */
    val args = TrackingMapFragmentArgs(
        if (handle.contains("participantId")) {
            handle.get<Long>("participantId")
                ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        } else {
            -1L
        },
        if (handle.contains("raceId")) {
            handle.get<Long>("raceId")
                ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        } else {
            -1L
        }
    )

    private val profileLive = profileRepository.profile()

    /**
     * Set to true by init only on the first visit for the current event id.
     */
    val introVisible = MutableLiveData<Boolean>()
    val introVisibleLive = introVisible.asMediator()

    val participantIdTrigger = MutableLiveData<Long?>()
    /**
     * Equal consecutive ids are dropped here, so participantLive does not switch to a new DAO
     * query when the same id is set again.
     */
    val participantIdLive = Transformations.distinctUntilChanged(participantIdTrigger)
    /**
     * Unlike participantIdLive, this forwards every trigger value, including repeats.
     */
    val participantIdChanges: MediatorLiveData<Long?> = MediatorLiveData<Long?>().apply {
        addSource(participantIdTrigger) { trigger ->
            value = trigger
        }
    }

    private val raceIdTrigger = MutableLiveData<Long>()
    /**
     * Each new race id clears the selected POI, starts a refresh in viewModelScope and switches to
     * the repository's race LiveData. Equal consecutive races are then dropped.
     */
    private val raceLive = Transformations.distinctUntilChanged(
        Transformations.switchMap(raceIdTrigger) { raceId ->
            selectPoi(null)
            viewModelScope.launch { raceRepository.refreshRace(raceId) }
            raceRepository.race(raceId)
        }
    )
    /**
     * The race's state, or null while the race is null.
     */
    private val raceSwitch = Transformations.map(raceLive, RaceStateMapper())

    private var trackingDistance: DistanceTracker? = null

    private var timer: Job? = null

    private val trackedPois = arrayListOf<Poi>()

    val selectedPoi = MutableLiveData<Poi?>()
    val followingEnabled = MutableLiveData(false)

    /**
     * POIs for the race and CurrentEvent.id. A null DAO result becomes an empty list.
     */
    val raceStatus = Transformations.switchMap(raceIdTrigger) { raceId ->
        Transformations.map(raceRepository.poiDao.getPois(raceId, CurrentEvent.id), RacePoisMapper())
    }

    private val loopPois = Transformations.map(raceLive, TimingLoopPoiMapper())
    /**
     * Timing-loop POIs come first, followed by the race POIs from raceStatus.
     */
    private val combinedPois = Transformations.map(combinePair(raceStatus, loopPois), MergeListsMapper())
    /**
     * Recomputed whenever the following flag, the POI list or the selected POI changes. A state
     * equal to the previous one is not emitted again.
     */
    val trackingState = Transformations.distinctUntilChanged(
        Transformations.map(combineTriple(followingEnabled, combinedPois, selectedPoi), TrackingStateMapper())
    )

    private val participantLive = Transformations.distinctUntilChanged(
        Transformations.switchMap(participantIdLive) { id ->
            participantsRepository.participantDao.getParticipant(id)
        }
    )
    /**
     * The participant is passed unchanged through throttle with a 1000 ms window in
     * viewModelScope.
     */
    val throttledParticipant = Transformations.map(participantLive, ParticipantMapper())
        .throttle(viewModelScope, 1000L)
    val raceList = Transformations.distinctUntilChanged(raceRepository.races())

    /**
     * Switches to the passings of the new race whenever the race id changes, and drops repeated
     * equal lists.
     */
    private val passingsLive = Transformations.switchMap(raceIdTrigger) { id ->
        Transformations.distinctUntilChanged(livePassingRepository.passingDao.getPassings(id))
    }
    private val passingCache = LinkedHashMap<Long, Any>()

    /**
     * Builds MapData from the race and its passings, applies throttle with a 300 ms window, and
     * exposes the result as a Flow.
     */
    private val liveFlow = Transformations.map(combinePair(raceLive, passingsLive), RaceDataMapper())
        .throttle(viewModelScope, 300L)
        .asFlow()

    val lastLocation = MutableLiveData<Location>()

    private val events = EventChannel<GpsTrackingData>(3)
    val sharedEvents = events

    /**
     * True whenever the active-session query emits a non-null session.
     */
    val gpsActive = Transformations.map(gpsLiveTrackingRepository.sessionDao.getActiveSession(), NotNullMapper())

    /**
     * Recomputed each time the profile or the race changes. See isTrackingAvailable for the
     * conditions.
     */
    val gpsEligible = Transformations.map(combinePair(profileLive, raceLive)) { (profile, race) ->
        isTrackingAvailable(profile, race)
    }

    /**
     * The distance in metres from lastLocation to the race's first timing loop. It is null unless
     * eligible, a loop exists and a location has been set.
     */
    val runningSession = Transformations.map(
        combineTriple(gpsEligible, raceLive, lastLocation),
        DistanceToLoopMapper()
    )

    /**
     * Emits elapsed time only while the user is eligible, the race is known and no GPS session is
     * active. For example, a start at 10:00:00 and a current time of 10:05:30 give PT5M30S, and a
     * time before the start gives a negative duration. Otherwise the result switches to an empty
     * LiveData that emits nothing.
     */
    val routeProgress = Transformations.switchMap(combineTriple(gpsEligible, raceLive, gpsActive)) { (eligible, race, active) ->
        if (eligible == true && race != null && active != true) {
            // Elapsed time of the race, refreshed every second
            liveData(Dispatchers.Default) {
                while (true) {
                    emit(Duration.between(race.startTime, ZonedDateTime.now()))
                    delay(1000L)
                }
            }
        } else {
            MutableLiveData<Duration>()
        }
    }

    /**
     * True when eligible and no GPS session is active.
     */
    val mapState = Transformations.map(combinePair(gpsEligible, gpsActive), RaceFlagMapper())
    /**
     * A null flag becomes false and a null duration becomes Duration.ZERO. The distance stays
     * nullable.
     */
    val locationRequest = Transformations.map(
        combineTriple(runningSession, mapState, routeProgress),
        TrackingStatsMapper()
    )

    /**
     * True only when eligible and a GPS session is active.
     */
    val loopLocation =
        Transformations.map(combinePair(gpsEligible, gpsActive), BothTrueMapper())

    /**
     * The LatLng of the first timing loop, and only when that loop is tracking. It is null while a
     * session is active or tracking is unavailable.
     */
    private val passingChanges =
        Transformations.map(combineTriple(profileLive, raceLive, gpsActive)) { (profile, race, gpsActive) ->
            if (gpsActive != true && isTrackingAvailable(profile, race) && race != null) {
                val loopPoi = race.timingLoops?.firstOrNull()?.takeIf { it.isTracking }?.latLng

                loopPoi
            } else {
                null
            }
        }

    /**
     * All conditions must hold: the GPS_TRACKING flag is enabled, the profile's participant is in
     * this race, the race is not in state AFTER, and at least one timing loop is tracking.
     */
    private fun isTrackingAvailable(profile: Profile?, race: Race?) =
        FeatureFlags.instance.isEnabled(Feature.GPS_TRACKING) &&
                profile != null &&
                race != null &&
                profile.participant?.raceId == race.id &&
                race.state != RaceState.AFTER &&
                race.timingLoops.any { it.isTracking }

    init {
        // The stored value is a ";"-separated id list. For example, "12;34" gives [12, 34], and an
        // unparsable entry becomes -1. A missing or empty value gives an empty list.
        val showIntroIds =
            Preferences.defaultPreferences.getString("tracking_intro_shown", null)?.let { ids ->
                ids.takeIf { it.isNotEmpty() }?.split(";")?.map { it.toLongOrNull() ?: -1L }
            } ?: emptyList()

        val updatedIds = showIntroIds.toMutableList()

        // Appends the event id, writes the list back and shows the intro, so the intro appears
        // once per event id.
        if (CurrentEvent.id !in updatedIds) {
            updatedIds.add(CurrentEvent.id)

            val editMe = Preferences.defaultPreferences.edit()
            editMe.put("tracking_intro_shown" to updatedIds.joinToString(";"))
            editMe.apply()

            introVisible.value = true
        }

        // Starts the race-driven streams from the navigation argument. The default of -1 is
        // ignored.
        saveLastViewedRace(args.raceId)
    }

    /**
     * Uses setValue, so it must be called on the main thread. The raceLive switch also calls it to
     * reset the selection.
     */
    fun selectPoi(poi: Poi?) {
        selectedPoi.value = poi
    }

    fun trackFollowingClick() {
        analytics.tracker.track(
            AnalyticsEvent("live_tracking_click_following", EventLabel.Value(0L, 3))
        )
    }

    /**
     * A negative id, such as the default -1, is neither saved nor pushed. The preference is
     * written before the trigger fires.
     */
    fun saveLastViewedRace(id: Long) {
        if (id > -1) {
            val editMe = Preferences.defaultPreferences.edit()
            editMe.put("last_viewed_race" to id)
            editMe.apply()

            raceIdTrigger.value = id
        }
    }

    /**
     * Stores the id on trackingConfig. A null id also stops the map-matching tracker's position
     * listener and drops the tracker.
     */
    fun setParticipantId(participantId: Long?) {
        with(trackingConfig) {
            this.participantId = participantId

            if (participantId == null) {
                mapMatchingTracker?.updatePositionListener(false)
                mapMatchingTracker = null
            }
        }

        // Pushes only when the id differs from the current distinct value, and -1 is mapped to
        // null. For example, passing 42 while 42 is current does nothing.
        if (participantId != participantIdLive.value) {
            participantIdTrigger.value = if (participantId == -1L) null else participantId
        }
    }

    /**
     * Turns a null POI list into an empty list.
     */
    private class RacePoisMapper : Function<List<Poi>?, List<Poi>> {

        override fun apply(input: List<Poi>?): List<Poi> {
            return input.orEmpty()
        }
    }

    private class RaceStateMapper : Function<Race?, RaceState?> {

        override fun apply(input: Race?): RaceState? {
            return input?.state
        }
    }

    /**
     * Map a [Race] to POIs for its timing loops that are not hidden.
     */
    private class TimingLoopPoiMapper : Function<Race?, List<Poi>> {

        /**
         * A null race yields an empty list. The order follows timingLoops.
         */
        override fun apply(input: Race?): List<Poi> {
            return (input?.timingLoops ?: emptyList())
                .filter { !it.isHidden }
                .map { loop ->
                    Poi(
                        loop.name,
                        loop.icon.icon,
                        "",
                        loop.timeOfDay,
                        loop.sharedTiming
                    )
                }
        }
    }

    /**
     * Returns its input unchanged, so throttledParticipant differs from participantLive only by
     * the throttle.
     */
    private class ParticipantMapper : Function<Participant?, Participant?> {

        override fun apply(input: Participant?): Participant? {
            return input
        }
    }

    /**
     * The first element holds the race POIs and the second the loop POIs, and the loop POIs are
     * added first. Null lists add nothing.
     */
    private class MergeListsMapper : Function<Pair<List<Poi>?, List<Poi>?>, List<Poi>> {

        override fun apply(input: Pair<List<Poi>?, List<Poi>?>): List<Poi> {
            val participantPois = input.first
            val loopPois = input.second

            return buildList {
                addAll(loopPois ?: emptyList())
                addAll(participantPois ?: emptyList())
            }
        }
    }

    /**
     * A null race or null passings become empty lists, so MapData always receives three lists.
     */
    private class RaceDataMapper : Function<Pair<Race?, List<Any>?>, MapData> {

        override fun apply(input: Pair<Race?, List<Any>?>): MapData {
            val (race, passings) = input

            val routePoints = race?.routePoints() ?: emptyList()
            val timingLoops = race?.timingLoops ?: emptyList()
            val passingsList = passings ?: emptyList()

            return MapData(routePoints, timingLoops, passingsList)
        }
    }

    /**
     * The first element is the distance, the second the map state flag and the third the elapsed
     * time.
     */
    private class TrackingStatsMapper : Function<Triple<Double?, Boolean?, Duration?>, TrackingStats> {

        override fun apply(input: Triple<Double?, Boolean?, Duration?>): TrackingStats {
            return TrackingStats(input.first, input.second ?: false, input.third ?: Duration.ZERO)
        }

    }

    private class TrackingStateMapper : Function<Triple<Boolean?, List<Poi>?, Poi?>, TrackingState> {

        override fun apply(input: Triple<Boolean?, List<Poi>?, Poi?>): TrackingState {
            return TrackingState(input.first ?: false, input.second ?: emptyList(), input.third)
        }
    }

    /**
     * For example, (true, null) gives true and (true, true) gives false.
     */
    private class RaceFlagMapper : Function<Pair<Boolean?, Boolean?>, Boolean> {

        override fun apply(input: Pair<Boolean?, Boolean?>): Boolean {
            return input.first == true && input.second != true
        }
    }

    /**
     * A null in either element counts as false.
     */
    private class BothTrueMapper : Function<Pair<Boolean?, Boolean?>, Boolean> {

        override fun apply(input: Pair<Boolean?, Boolean?>): Boolean {
            return input.first == true && input.second == true
        }
    }

    /**
     * Uses the first timing loop whether or not it is tracking. Location.distanceTo returns metres
     * as a Float, which is widened to Double.
     */
    private class DistanceToLoopMapper : Function<Triple<Boolean?, Race?, Location?>, Double?> {

        override fun apply(input: Triple<Boolean?, Race?, Location?>): Double? {
            val race = input.second

            val nearestLoop = race?.let {
                race.timingLoops?.firstOrNull()
            }

            val userLocation = input.third

            return if (input.first == true && nearestLoop != null && userLocation != null) userLocation.distanceTo(
                nearestLoop.latLng.toLocation()
            ).toDouble() else null
        }
    }

    /**
     * Maps any value to whether it is non-null.
     */
    private class NotNullMapper : Function<Any?, Boolean> {

        override fun apply(input: Any?): Boolean {
            return input != null
        }
    }

    /** What the app.tracking jobs reach as viewModel.profileRepository, .raceRepository, ... (TrackingJobAccess.kt). */
    internal val profileRepositoryForJobs get() = profileRepository
    /**
     * Plain getters with no copying, so the jobs share the same repository instances as this view
     * model.
     */
    internal val participantsRepositoryForJobs get() = participantsRepository
    internal val raceRepositoryForJobs get() = raceRepository
    internal val livePassingRepositoryForJobs get() = livePassingRepository
    internal val raceIdTriggerForJobs get() = raceIdTrigger
    internal val eventsForJobs get() = events
    /**
     * Lets the jobs read and replace the timer Job. The setter only stores the new Job and does
     * not cancel the previous one.
     */
    internal var timerForJobs
        get() = timer
        set(value) {
            timer = value
        }

    /** Moves the map's participant markers; the camera follows the one [trackingConfig] makes active. */
    val trackingManager = app.map.TrackingManager(trackingConfig)

    /** The race's route, loops and passings for the map, at most every 300 ms. */
    val mapData: kotlinx.coroutines.flow.Flow<MapData> get() = liveFlow

    /** The followed participants of the event, for the map's participant pager; the tracked one first. */
    val followedParticipants: LiveData<List<Participant>> =
        Transformations.map(combinePair(participantsRepository.participantDao.participants(), participantIdLive)) { (list, trackedId) ->
            list.orEmpty().sortedByDescending { it.id == trackedId }
        }

    /** The map's "find participants" button: counted, then the screen opens the followed list. */
    fun onFavoritesClicked() = trackFollowingClick()
}
