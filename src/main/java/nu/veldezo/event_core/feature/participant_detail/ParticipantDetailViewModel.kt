package nu.veldezo.event_core.feature.participant_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository as EventRepository
import repository.ProfileRepository
import ph.LiveEvent
import participant_detail.coroutines.AutoRefreshStatsTask
import participant_detail.coroutines.ParticipantIdentifier
import participant_detail.coroutines.RetrieveMellaRelStatsTask
import participant_detail.coroutines.RetrieveSplitsTask
import participant_detail.coroutines.SingleRefreshStatsTask
import java.time.Duration
import java.time.ZonedDateTime
import androidx.lifecycle.MediatorLiveData
import nu.veldezo.event_core.data.model.raceTimeText
import kotlinx.coroutines.delay
import app.ui2.CallbackProvider as AnalyticsProvider

class ParticipantDetailViewModel(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository,
    val participantsRepository: EventRepository,
    @JvmField
    val analytics: AnalyticsProvider,
) : BaseViewModel() {

    /** [analytics] under the name the participant sheet's click listeners use. */
    @JvmField
    val helper = analytics

    // Required navigation argument
    private val participantId: Long = run {
        // Checking the key first separates a missing argument from one stored as null, so each
        // case throws its own message.
        if (!handle.contains("participantId")) {
            throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
        }
        handle.get<Long>("participantId")
            ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
    }
    private val participantIdentifier = ParticipantIdentifier(participantId)

    private var rankingsJob: Job? = null
    private var mellaRelJob: Job? = null

    // Get logged in profile
    val profile = profileRepository.profile()

    // Get participant
    val participant = participantsRepository.participant(participantId).distinctUntilChanged()

    // Rankings, retrieved once the race has started
    val rankings = participant.switchMap {
        val id = participantIdentifier.participantId

        // Cancel the previous job before starting a new one
        if (it?.state?.raceState != null && it.state.raceState != RaceState.BEFORE) {
            // Reached only when the race state is known and not BEFORE. Each new participant
            // emission replaces any retrieval still running.
            rankingsJob?.cancel()
            rankingsJob = viewModelScope.launch { RetrieveSplitsTask(this@ParticipantDetailViewModel, id) }
        }

        // The cached rankings are returned even when no retrieval starts. A missing record becomes
        // an empty list, so observers never receive null.
        participantsRepository.rankingsDao.get(id).map { it?.rankings ?: emptyList() }
    }.distinctUntilChanged()

    // Multi sport rankings, paired with the participant's race state
    val mellaRelRankings = participant.switchMap { participant ->
        val id = participantIdentifier.participantId

        // A null race or sport counts as not multi-sport, so no retrieval starts.
        if (participant?.race?.sport?.isMellaRel() == true) {
            mellaRelJob?.cancel()
            mellaRelJob = viewModelScope.launch { RetrieveMellaRelStatsTask(this@ParticipantDetailViewModel, id) }
        }

        // The race state falls back to BEFORE when the participant or its state is null.
        participantsRepository.mellaRelRankingsDao.get(id).map {
            Pair(
                it?.rankings ?: emptyList(),
                participant?.state?.raceState ?: RaceState.BEFORE
            )
        }
    }

    // Whether the rankings container is visible
    private val rankingsVisible = MutableLiveData<Boolean>()
    val rankingsVisibility: LiveData<Boolean> = rankingsVisible

    // Stats refresh depending on the race state
    val liveRankings = participant.switchMap {
        when (it?.state?.raceState) {
            // With no race state, no refresh task runs and observers receive null.
            null -> MutableLiveData<Participant?>(null)

            RaceState.DURING -> liveData {
                AutoRefreshStatsTask(this@ParticipantDetailViewModel)
            }

            else -> liveData {
                SingleRefreshStatsTask(this@ParticipantDetailViewModel)
            }
        }
    }

    // Whether the displayed participant is not the logged in user's own participant
    val isNotOwnParticipant = profile.map {
        // A missing profile or profile participant counts as not own. With guest id 42 and
        // participantId 42 this yields false.
        it?.participant?.let { guest -> participantId == guest.id } != true
    }

    // Ui integration
    private val refreshTriggerEvent = LiveEvent<Boolean>()
    val refreshTrigger = refreshTriggerEvent
    private val dialogEventsEvent = LiveEvent<Boolean>()
    val dialogEvents = dialogEventsEvent

    // Event handlers
    fun showRankings(participantId: Long) {
        // This tracks the id passed in, not the id from the navigation argument.
        analytics.tracker.track(
            AnalyticsEvent(
                name = "participant_detail_click_show_rankings",
                params = AnalyticsParams.ParticipantId(id = participantId)
            )
        )
    }

    // State setters
    fun setRankingsVisible(visible: Boolean) {
        rankingsVisible.value = visible
    }

    // Sheet state
    private val loadFailed = MutableLiveData(false)

    /** Whether the participant is known (the content shows). */
    val isParticipantAvailable: LiveData<Boolean> = participant.map { it != null }

    /** Whether the last load failed with no participant to show. */
    val isErrorVisible: LiveData<Boolean> = loadFailed

    /** Once the race has begun, the progress ring shows how far the participant is. */
    val isRankingsVisible: LiveData<Boolean> = participant.map { it != null && it.raceState != RaceState.BEFORE }

    val participantText: LiveData<String> = participant.map { it?.name.orEmpty() }

    /** Set when the participant cannot be loaded at all: the sheet closes. */
    val errorAction = LiveEvent<Boolean>()

    /** Whether the participant shows as followed: its own state, as the server last answered. */
    val followButton = MediatorLiveData<Boolean>().apply {
        addSource(participant) { value = it?.isFollowed == true }
    }

    /** A follow or share tap; the followed state is left to the server's answer ([followButton]). */
    @Suppress("UNUSED_PARAMETER")
    fun isParticipantFollowed(followed: Boolean) {
    }

    /** Loads the participant from the server; [participant] shows it, an unknown one closes the sheet. */
    suspend fun loadParticipant(id: Long) {
        showLoading()
        val loaded = participantsRepository.fetchParticipant(id).data
        hideLoading()
        loadFailed.value = loaded == null && participant.value == null
        if (loadFailed.value == true) errorAction.value = true
    }

    /** The time left until [date], each second, down to zero; empty without a date. */
    fun loadTimeLeft(date: ZonedDateTime?): LiveData<String> = liveData {
        while (date != null) {
            val left = Duration.between(ZonedDateTime.now(), date).coerceAtLeast(Duration.ZERO)
            emit(left.raceTimeText())
            if (left.isZero) break
            delay(1000)
        }
    }
}
