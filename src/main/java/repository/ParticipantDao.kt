package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.cache.MellarelStatsDao
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Participant
import theme.ThemeColors

/**
 * The participants as last received from the server, by id, and the followed participants of each
 * event whose following list was loaded.
 */
class ParticipantDao {

    private val participants = MemoryStore<Long, Participant>()
    private val following = MemoryStore<Long, List<Participant>>()

    /** The followed participants of the event; null until its following list is loaded. */
    fun participants(eventId: Long = ThemeColors.currentEventId()): LiveData<List<Participant>?> = following.get(eventId)

    fun getParticipant(id: Long): LiveData<Participant?> = participants.get(id)

    fun getById(id: Long): Participant? = participants.value(id)

    @Synchronized
    fun setFollowing(eventId: Long, list: List<Participant>) {
        list.forEach { participants.put(it.id, it) }
        following.put(eventId, list)
    }

    /**
     * Keeps the newest copy of each participant. In a loaded following list of its event it takes
     * the old copy's place, joins at the end once followed, and leaves once no longer followed.
     */
    @Synchronized
    fun insert(list: List<Participant>) {
        for (participant in list) {
            participants.put(participant.id, participant)
            val eventId = participant.eventId ?: continue
            val followed = following.value(eventId) ?: continue
            val others = followed.filter { it.id != participant.id }
            val updated = when {
                !participant.isFollowed -> others
                others.size == followed.size -> followed + participant
                else -> followed.map { if (it.id == participant.id) participant else it }
            }
            if (updated != followed) following.put(eventId, updated)
        }
    }
}

/** A participant's splits or multi-sport legs, as rankingsDao and mellaRelRankingsDao hand them out. */
data class ParticipantRankings<T>(val rankings: List<T>)

/** The multi-sport legs of each participant, from the Room cache. */
class MellaRelRankingsDao(private val statsDao: MellarelStatsDao) {

    fun get(participantId: Long): LiveData<ParticipantRankings<MellaRelStatsItem>?> =
        Transformations.map(statsDao.observeByParticipantId(participantId)) { entry ->
            entry?.let { ParticipantRankings(it.stats.orEmpty()) }
        }
}
