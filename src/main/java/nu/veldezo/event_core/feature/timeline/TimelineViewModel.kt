package nu.veldezo.event_core.feature.timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import app.extensions.apiCall
import app.extensions.dataOrNull
import base.BaseViewModel
import config.SessionStore
import connectivity.Connectivity
import flags.FeatureFlags
import kotlinx.coroutines.delay
import ph.LiveEvent as SingleLiveEvent
import notifications.NotificationBadge
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.Pagination
import preferences.UnitPreferences
import repository.EventRepository as EventDataRepository
import repository.ParticipantsRepository as EventRepository
import repository.ProfileRepository
import repository.TimelineRepository
import repository.UserRepository
import theme.ThemeColors
import timeline.RetrieveNextPageCoroutine
import timeline.TimelineState
import app.ui2.CallbackProvider
import transforms.Transforms

class TimelineViewModel(
    private val eventConfigBridge: SessionStore,
    val eventRepository: EventDataRepository,
    val timelineRepository: TimelineRepository,
    private val participantsRepository: EventRepository,
    private val notificationsRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    val analytics: CallbackProvider
) : BaseViewModel() {

    /** [analytics], under the name the shared Java click handler reads. */
    @JvmField val analyticsRepository: CallbackProvider = analytics

    /**
     * Runs during construction, before the init block, so a stored single-event flag already
     * resets the event config here.
     */
    private val mutableMultiEvent = MutableLiveData(isMultiEventEnabled())
    val multiEvent: LiveData<Boolean> = mutableMultiEvent

    private val mutableRefreshEvent = SingleLiveEvent<Boolean>()
    val refreshEvent: SingleLiveEvent<Boolean> = mutableRefreshEvent

    private val mutableNavigationEvent = SingleLiveEvent<Boolean>()
    val navigationEvent: SingleLiveEvent<Boolean> = mutableNavigationEvent

    val mutableTimeline = MediatorLiveData<Timeline>()
    val timeline: LiveData<Timeline> = mutableTimeline

    /**
     * Assigned in init because it is built from the profile source created there; a null
     * participants list is mapped to an empty list.
     */
    val timelineContent: MediatorLiveData<TimelineState>

    /**
     * Stays null until the first successful timeline fetch, and a failed fetch keeps the previous
     * value.
     */
    var pagination: Pagination? = null

    init {
        // Service event ID provider with selected EventId
        eventRepository.eventStore.eventId = ThemeColors.eventId()

        val profileLiveData = profileRepository.profile()
        val timelineLiveData = timelineRepository.timelineSource.asLiveData()

        mutableTimeline.addSource(timelineLiveData) { pagination = it.pagination; mutableTimeline.value = it }

        // Combine participants and profile into the timeline state
        timelineContent = Transformations.map(
            Transforms.combineLatest(
                participantsRepository.participantDao.participants(),
                profileLiveData
            )
        ) { (participants, profile) ->
            TimelineState(profile = profile, participants = participants ?: emptyList())
        } as MediatorLiveData<TimelineState>
    }

    /**
     * The result is discarded, so only the repository's own side effects remain.
     */
    suspend fun fetchEvent() {
        // Fetch event data
        eventRepository.fetchEvent(ThemeColors.eventId()).dataOrNull()
    }

    /**
     * The config is reset even if the participants call then fails; multiEvent is only re-read
     * when that call returns data.
     */
    suspend fun refreshTimeline() {
        // Reset event config
        eventConfigBridge.reset()

        // Get paged collection of participants
        apiCall { eventRepository.participants(page = 1) }.dataOrNull()?.let {
            // Update multievent value
            mutableMultiEvent.value = isMultiEventEnabled()
        }
    }

    /**
     * Only the profile fetch waits for connectivity; the participants refresh is not gated by it.
     */
    suspend fun pollParticipants() {
        // Update profile
        if (Connectivity.isConnected) {
            profileRepository.fetchProfile().dataOrNull()
        }

        // Checked after the profile fetch, so the profile is still refreshed when live tracking is
        // off.
        if (!FeatureFlags.isEnabled(Feature.LIVE_TRACKING)) {
            return // Live tracking feature disabled, skip update
        }

        // Delay participants polling slightly
        delay(500L)

        // Update participants
        participantsRepository.refresh().dataOrNull()
    }

    suspend fun fetchTimeline() {
        apiCall { timelineRepository.fetchTimeline() }.dataOrNull()?.let {
            // Update pagination info
            pagination = it.pagination
        }
    }

    suspend fun updateNotificationsBadge() {
        notificationsRepository.fetchUnread().dataOrNull()?.let {
            // Update notifications badge
            NotificationBadge.update(count = it.count)
        }
    }

    /**
     * A missing "is_single_event" key counts as multi-event; a true value returns false and also
     * resets the event config.
     */
    fun isMultiEventEnabled(): Boolean {
        return if (UnitPreferences.defaultPreferences.getBoolean("is_single_event", false)) {
            // Single event
            // Reset event config
            eventConfigBridge.reset()
            false
        } else {
            // Multi event
            true
        }
    }

    fun trackEventUpdateClick(postId: Long, title: String) {
        analytics.tracker.track(
            AnalyticsEvent(
                "timeline_click_event_update",
                AnalyticsParams.EventUpdate(postId = postId, title = title)
            )
        )
    }

    fun trackLiveTrackingClick() {
        analytics.tracker.track(
            AnalyticsEvent(
                "timeline_click_live_tracking",
                AnalyticsParams.LiveTracking()
            )
        )
    }

    /** The switch-event button's tap; the screen observes it as [navigationEvent]. */
    val triggerNavigationEvent: SingleLiveEvent<Boolean> get() = mutableNavigationEvent

    /** A pull, a timer tick or a participant change asks for a refresh; the screen runs it. */
    val refresh = SingleLiveEvent<Boolean>()

    /** The followed participants of this event. */
    val following: LiveData<List<nu.veldezo.event_core.data.model.Participant>> =
        Transformations.map(participantsRepository.participantDao.participants()) { it.orEmpty() }

    val hasMultiEvent: LiveData<Boolean> get() = multiEvent

    val featureDiscovery = SingleLiveEvent<Boolean>()

    /** Set on the first open of an event: the screen shows its image overlay, once. */
    val firstLaunch = SingleLiveEvent<Boolean>()

    fun isMultiEvent(): Boolean = isMultiEventEnabled()

    suspend fun retrieveNextPage(url: String) = RetrieveNextPageCoroutine(this, url)()

    /** Shows the refresh spinner. */
    fun beginRefresh() = showLoading()

    /** Reloads the event and the first page of the timeline. */
    suspend fun retrieveTimeline() {
        fetchEvent()
        fetchTimeline()
    }

    /** Reloads the unread count, then the profile and the followed participants. */
    suspend fun retrieveUnreadCount() {
        updateNotificationsBadge()
        pollParticipants()
    }

    /** Stops the refresh spinner. */
    fun endRefresh() = hideLoading()
}
