package repository

import app.extensions.apiCall
import app.network.api.LivePassingApi
import mh.Resource
import nu.veldezo.event_core.data.model.LivePassing
import theme.ThemeColors

/** The last passings of the participants that this device follows. */
class LivePassingRepository(private val api: LivePassingApi) {

    suspend fun getLastPassings(eventId: Long = ThemeColors.currentEventId()): Resource<List<LivePassing>> =
        apiCall { api.getLastFollowedPassings(eventId) }
}
