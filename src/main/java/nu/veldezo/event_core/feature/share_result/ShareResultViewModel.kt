package nu.veldezo.event_core.feature.share_result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import base.BaseViewModel
import app.extensions.mirror
import repository.ParticipantsRepository as EventRepository
import repository.ProfileRepository
import repository.RaceRepository
import repository.publish
import app.scope.modelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import observers.retrieveRaceCoroutine

class ShareResultViewModel(
    val profileRepository: ProfileRepository,
    val participantsRepository: EventRepository,
    val raceRepository: RaceRepository,
) : BaseViewModel() {

    val raceIdInput = MutableLiveData<Long>()

    val participant: LiveData<Participant?> =
        raceIdInput.switchMap {
            // Changing raceIdInput drops the previous lookup and observes a new one.
            participantsRepository.getParticipant(it)
        }

    val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading

    val mutableSelfieEnabled = MutableLiveData<Boolean>()
    val selfieEnabled = mutableSelfieEnabled.mirror()

    val mutableProgress = MutableLiveData<Boolean>()
    val progress = mutableProgress.mirror()

    /** Set by the selfie check when there is no profile: the screen opens the create-profile prompt. */
    val noProfile = MutableLiveData<Boolean>()

    val raceInfo: LiveData<Race> = participant.switchMap { participant ->
        val raceId = participant?.raceId ?: -1L
        if (participant != null) {
            modelScope().launch {
                retrieveRace(mutableLoading, participant.raceId)
            }
        }
        raceRepository.getRace(raceId)
    }

    /** The race loader's state, as the screen's overlay observer takes it. */
    val events: LiveData<Boolean> = mutableLoading

    val raceRepo: RaceRepository get() = raceRepository

    val profileRepo: ProfileRepository get() = profileRepository

    /** Loads the participant's race; [loading] is [mutableLoading], which the load sets and clears. */
    suspend fun retrieveRace(@Suppress("UNUSED_PARAMETER") loading: MutableLiveData<Boolean>, raceId: Long) =
        retrieveRaceCoroutine(raceId)

    /** The shared image is being made: the share button waits. */
    fun ensureReady() = mutableProgress.publish(true)

    fun finishWork() = mutableProgress.publish(false)
}
