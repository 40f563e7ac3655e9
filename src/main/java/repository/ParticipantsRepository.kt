package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.cache.MellarelStatsDao
import app.entities.MultisportStatsCacheEntry
import app.extensions.apiCall
import app.network.api.ParticipantApi
import mh.Resource
import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.raceTimeText
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.shared.data.model.PagedCollection
import theme.ThemeColors
import java.time.Duration

/**
 * The participants of the current event (ThemeColors), whom this device can follow and track.
 * Every participant it receives is kept in [participantDao], so that screens show the newest copy.
 */
class ParticipantsRepository(
    private val api: ParticipantApi,
    private val statsDao: MellarelStatsDao,
) {

    private val eventId: Long get() = ThemeColors.currentEventId()

    val participantDao = ParticipantDao()

    /** The splits of each participant as last loaded by [getSplits]. */
    val rankingsDao = MemoryStore<Long, ParticipantRankings<SportSplits>>()

    /** The multi-sport legs of each participant as last loaded by [getMellaRelStats]. */
    val mellaRelRankingsDao = MellaRelRankingsDao(statsDao)

    /** The participant as last received (null until then): [getParticipant] loads it. */
    fun participant(id: Long): LiveData<Participant?> = participantDao.getParticipant(id)

    fun participantLive(id: Long): LiveData<Participant?> = participantDao.getParticipant(id)

    /** The participant's race time once finished, as 1:02:03; null while racing or not received. */
    fun finishTime(participantId: Long): LiveData<String?> =
        Transformations.map(getParticipant(participantId)) { participant ->
            participant.raceTime?.let { Duration.ofMillis(it).raceTimeText() }
        }

    /** The participant as kept, loaded first where none is kept yet; its dataOrNull() loads it anew. */
    fun getParticipant(id: Long): ParticipantRequest = ParticipantRequest(this, id)

    suspend fun fetchParticipant(id: Long): Resource<Participant> = keep(apiCall { api.getParticipant(id, eventId) })

    /** Participants whose name or start number matches [query], in all races. */
    suspend fun searchParticipants(query: String): Resource<PagedCollection<Participant>> =
        page { api.searchParticipants(eventId, query, null) }

    /** All participants of one race, or of every race when [raceId] is null. */
    suspend fun getParticipants(raceId: Long?): Resource<PagedCollection<Participant>> =
        page { api.searchParticipants(eventId, "", raceId) }

    suspend fun getParticipantsPage(url: String): Resource<PagedCollection<Participant>> =
        page { api.getParticipantsPage(url) }

    suspend fun getMellaRelStats(id: Long): Resource<List<MellaRelStatsItem>> =
        apiCall { api.getParticipantStats(id, eventId) }.also { resource ->
            resource.data?.let { statsDao.insert(MultisportStatsCacheEntry(id, it)) }
        }

    suspend fun getSplits(id: Long): Resource<List<SportSplits>> =
        apiCall { api.getParticipantSplits(id, eventId) }.also { resource ->
            resource.data?.let { rankingsDao.put(id, ParticipantRankings(it)) }
        }

    /** The followed participants of an event; for the current event they become participantDao.participants(). */
    suspend fun getFollowing(eventId: Long = this.eventId): Resource<FollowingResponse> =
        apiCall { api.getFollowingForEvent(eventId, null) }.also { resource ->
            resource.data?.let { participantDao.setFollowing(eventId, it.participants) }
        }

    suspend fun refresh(): Resource<FollowingResponse> = getFollowing()

    /** The followed participants of the event, or none when they could not be loaded. */
    suspend fun loadParticipants(eventId: Long): List<Participant> = getFollowing(eventId).data?.participants.orEmpty()

    /** Everyone this device follows, in all events, each with its event: participantDao.following(). */
    suspend fun fetchParticipants(): Resource<FollowingResponse> =
        apiCall { api.getFollowing() }.also { resource ->
            resource.data?.let { participantDao.insert(it.participants); participantDao.setAllFollowing(it.participants) }
        }

    /** Follows or unfollows; the server answers with the participant's new state. A follow refused for want of a pin code (403) is told in [pinCodeRequired]. */
    suspend fun followParticipant(id: Long, follow: Boolean): Resource<Participant> =
        (if (follow) followParticipant(id, emptyMap()) else unfollowParticipant(id))
            .also { if (follow && it.error?.code == 403) pinCodeRequired.post(id) }

    /** Once for each participant whose plain follow the server refused: the pin screen follows it (ActionFollowPinCode). */
    val pinCodeRequired = ph.LiveEvent<Long>()

    /** Follows; [scanValues] prove the right to follow a private participant (a QR token or a pin code). */
    suspend fun followParticipant(id: Long, scanValues: Map<String, Any>?): Resource<Participant> =
        keep(apiCall { api.followParticipant(id, eventId, scanValues.orEmpty()) })

    /** Unfollows in the participant's own event where it is known (the following list spans events). */
    suspend fun unfollowParticipant(id: Long): Resource<Participant> =
        keep(apiCall { api.unfollowParticipant(id, participantDao.getById(id)?.eventId ?: eventId) })

    /** The participant of a scanned profile QR code, followed with the code's token. */
    suspend fun findParticipant(id: Long, token: String): Resource<Participant> =
        followParticipant(id, mapOf("token" to token))

    /** Starts the participant's race from this device; it throws on failure, for callers' apiCall. */
    suspend fun sendStartPassing(id: Long, values: Map<String, Any>) = api.startParticipant(id, eventId, values)

    suspend fun sendStopPassing(id: Long, values: Map<String, Any>) = api.stopParticipant(id, eventId, values)

    /** After a stop: the participant as the server now has it, finished and no longer trackable. */
    suspend fun stopSession(id: Long): Resource<Participant> = fetchParticipant(id)

    private suspend fun page(call: suspend () -> PagedCollection<Participant>): Resource<PagedCollection<Participant>> =
        apiCall(call).also { resource -> resource.data?.let { participantDao.insert(it.items) } }

    private fun keep(resource: Resource<Participant>): Resource<Participant> =
        resource.also { it.data?.let { participant -> participantDao.insert(listOf(participant)) } }
}
