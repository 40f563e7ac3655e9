package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
    private val everyFollowed = MemoryStore<Unit, List<Participant>>()

    /** The followed participants of the event; null until its following list is loaded. */
    fun participants(eventId: Long = ThemeColors.currentEventId()): LiveData<List<Participant>?> = following.get(eventId)

    fun getParticipant(id: Long): LiveData<Participant?> = participants.get(id)

    /** No participant (always null) without an id. */
    fun getParticipant(id: Long?): LiveData<Participant?> = if (id == null) MutableLiveData(null) else getParticipant(id)

    fun getById(id: Long): Participant? = participants.value(id)

    @Synchronized
    fun setFollowing(eventId: Long, list: List<Participant>) {
        list.forEach { participants.put(it.id, it) }
        following.put(eventId, list)
    }

    /**
     * Keeps the newest copy of each participant. In a loaded following list (of its event, and of
     * all events) it takes the old copy's place, joins at the end once followed, and leaves once no
     * longer followed.
     */
    @Synchronized
    fun insert(list: List<Participant>) {
        for (participant in list) {
            participants.put(participant.id, participant)
            everyFollowed.value(Unit)?.let { followed ->
                followed.with(participant).takeIf { it != followed }?.let { everyFollowed.put(Unit, it) }
            }
            val eventId = participant.eventId ?: continue
            val followed = following.value(eventId) ?: continue
            val updated = followed.with(participant)
            if (updated != followed) following.put(eventId, updated)
        }
    }

    /** Everyone followed, in all events, each with its event; null until that list is loaded. */
    fun following(): LiveData<List<Participant>?> = everyFollowed.get(Unit)

    /** Sets the list of all events; the participants themselves come in through [insert]. */
    @Synchronized
    fun setAllFollowing(list: List<Participant>) = everyFollowed.put(Unit, list)

    /** The list with [participant] in its place; a new copy without its event keeps the old copy's. */
    private fun List<Participant>.with(participant: Participant): List<Participant> {
        val old = find { it.id == participant.id }
        return when {
            !participant.isFollowed -> filter { it.id != participant.id }
            old == null -> this + participant
            else -> map { if (it.id == participant.id) participant.copy(event = participant.event ?: old.event) else it }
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
