package repository

import app.extensions.apiCall
import app.network.api.TimetableApi
import mh.Resource
import nu.veldezo.event_core.data.model.TimetableItem
import theme.ThemeColors

class TimetableRepository(private val api: TimetableApi) {

    suspend fun getProgram(raceId: Long): Resource<List<TimetableItem>> =
        apiCall { api.getProgram(raceId, ThemeColors.currentEventId()) }
}
