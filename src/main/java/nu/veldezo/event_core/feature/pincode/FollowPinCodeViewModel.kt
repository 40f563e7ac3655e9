package nu.veldezo.event_core.feature.pincode

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import base.BaseViewModel
import repository.ParticipantsRepository as EventRepository

class FollowPinCodeViewModel @ViewModelInject constructor(
    val participantsRepository: EventRepository
) : BaseViewModel() {

    val participantIdLiveData = MutableLiveData<Long>()

    /**
     * Each new id switches to a fresh repository source, and the previous participant's source is
     * dropped.
     */
    val participantLiveData = participantIdLiveData.switchMap { participantsRepository.getParticipant(it) }
}
