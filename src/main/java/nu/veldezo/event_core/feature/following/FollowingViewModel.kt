package nu.veldezo.event_core.feature.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import following.getFollowing
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import ph.LiveEvent
import repository.ParticipantsRepository
import time.Clock

/**
 * The following screen: everyone this device follows, in all events, as the participants' DAO keeps
 * them (loaded by getFollowing, which runs the loading flag), and the way back.
 */
class FollowingViewModel(
    val participantsRepository: ParticipantsRepository,
    val analytics: Clock,
) : BaseViewModel() {

    /** The followed participants, each with its event; set once the list has loaded. */
    val participants: LiveData<List<Participant>> = MediatorLiveData<List<Participant>>().apply {
        addSource(participantsRepository.participantDao.following()) { list -> list?.let { value = it } }
    }

    /** Whether anyone is followed; the empty state shows while not. */
    val hasParticipants: LiveData<Boolean> = participants.map { it.isNotEmpty() }

    /** Once for each navigateBack(): the screen closes. */
    val navigateBackEvent = LiveEvent<Unit>()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { getFollowing() }
    }

    fun navigateBack() {
        navigateBackEvent.setValue(Unit)
    }
}
