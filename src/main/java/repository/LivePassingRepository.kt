package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.extensions.apiCall
import app.network.api.LivePassingApi
import mh.Resource
import nu.veldezo.event_core.data.model.LivePassing
import theme.ThemeColors

/** The last passings of the participants that this device follows. */
class LivePassingRepository(private val api: LivePassingApi, participants: ParticipantsRepository) {

    val passingDao = PassingDao(participants.participantDao)

    suspend fun getLivePassings(eventId: Long = ThemeColors.currentEventId()): Resource<List<LivePassing>> =
        apiCall { api.getLastFollowedPassings(eventId) }.also { resource -> resource.data?.let(passingDao::insert) }

    suspend fun getPassings(): Resource<List<LivePassing>> = getLivePassings()
}

/** The passings as last loaded, per race by way of each passing's participant in [participants]. */
class PassingDao(private val participants: ParticipantDao) {

    private val passings = MutableLiveData<List<LivePassing>>()

    /** Passings of participants that are not kept in [participants] have no known race and are left out. */
    fun getPassings(raceId: Long): LiveData<List<LivePassing>?> = Transformations.map(passings) { list ->
        list.filter { participants.getById(it.participantId)?.raceId == raceId }
    }

    fun insert(list: List<LivePassing>) = passings.publish(list)
}
