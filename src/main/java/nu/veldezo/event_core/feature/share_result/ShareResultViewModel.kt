package nu.veldezo.event_core.feature.share_result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import base.BaseViewModel
import app.extensions.mirror
import repository.ParticipantsRepository as EventRepository
import repository.ProfileRepository
import repository.RaceRepository
import app.scope.modelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant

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

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading

    private val mutableSelfieEnabled = MutableLiveData<Boolean>()
    val selfieEnabled = mutableSelfieEnabled.mirror()

    private val mutableProgress = MutableLiveData<Boolean>()
    val progress = mutableProgress.mirror()

    val raceInfo: LiveData<*> = participant.switchMap { participant ->
        val raceId = participant?.raceId ?: -1L
        if (participant != null) {
            modelScope().launch {
                retrieveRace(mutableLoading, participant.raceId)
            }
        }
        raceRepository.getRace(raceId)
    }
}
