package repository

import androidx.lifecycle.liveData
import nu.veldezo.event_core.data.model.Participant

/**
 * [ParticipantsRepository.getParticipant]: observed, the kept participant (loaded first where none
 * is kept); awaited through [dataOrNull], the participant loaded anew.
 */
class ParticipantRequest internal constructor(
    private val repository: ParticipantsRepository,
    private val id: Long,
) : ParticipantSource() {

    init {
        addSource(liveData {
            if (repository.participantDao.getById(id) == null) repository.fetchParticipant(id)
            emitSource(repository.participantDao.getParticipant(id))
        }) { participant -> if (participant != null) value = participant }
    }

    /** Loads the participant and keeps it; null where the call fails. */
    suspend fun dataOrNull(): Participant? = repository.fetchParticipant(id).data
}
