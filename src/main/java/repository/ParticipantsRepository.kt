package repository

import androidx.lifecycle.LiveData
import app.cache.MellarelStatsDao
import app.entities.MultisportStatsCacheEntry
import app.extensions.apiCall
import app.network.api.ParticipantApi
import mh.Resource
import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.shared.data.model.PagedCollection
import theme.ThemeColors

/** The participants of the current event (ThemeColors), whom this device can follow and track. */
class ParticipantsRepository(
    private val api: ParticipantApi,
    private val statsDao: MellarelStatsDao,
) {

    private val eventId: Long get() = ThemeColors.currentEventId()

    /** Participants whose name or start number matches [query], in one race or in all. */
    suspend fun searchParticipants(query: String, raceId: Long? = null): Resource<PagedCollection<Participant>> =
        apiCall { api.searchParticipants(eventId, query, raceId) }

    suspend fun getParticipantsPage(url: String): Resource<PagedCollection<Participant>> =
        apiCall { api.getParticipantsPage(url) }

    suspend fun getParticipant(id: Long): Resource<Participant> = apiCall { api.getParticipant(id, eventId) }

    /** The multi-sport legs of the participant as last loaded by [getMellaRelStats]. */
    fun mellaRelStats(id: Long): LiveData<MultisportStatsCacheEntry?> = statsDao.observeByParticipantId(id)

    suspend fun getMellaRelStats(id: Long): Resource<List<MellaRelStatsItem>> =
        apiCall { api.getParticipantStats(id, eventId) }.also { resource ->
            resource.data?.let { statsDao.insert(MultisportStatsCacheEntry(id, it)) }
        }

    suspend fun getSplits(id: Long): Resource<List<SportSplits>> = apiCall { api.getParticipantSplits(id, eventId) }

    /** Everyone this device follows, in all events. */
    suspend fun getFollowing(): Resource<FollowingResponse> = apiCall { api.getFollowing() }

    suspend fun getEventFollowing(include: String? = null): Resource<FollowingResponse> =
        apiCall { api.getFollowingForEvent(eventId, include) }

    /** Follows or unfollows; the server answers with the participant's new state. */
    suspend fun followParticipant(id: Long, follow: Boolean): Resource<Participant> = apiCall {
        if (follow) api.followParticipant(id, eventId, emptyMap()) else api.unfollowParticipant(id, eventId)
    }

    /** Starts or stops this device's own tracking of the participant's race. */
    suspend fun setTracking(id: Long, start: Boolean, values: Map<String, Any> = emptyMap()): Resource<Unit> =
        apiCall { if (start) api.startParticipant(id, eventId, values) else api.stopParticipant(id, eventId, values) }
}
