package repository

import app.cache.TimetableDao
import app.entities.TimetableCacheEntry
import app.extensions.apiCall
import app.network.api.TimetableApi
import mh.Resource
import nu.veldezo.event_core.data.model.TimetableItem
import theme.ThemeColors

/** A race's program, kept in the timetable cache so that it shows without a connection. */
class TimetableRepository(
    private val api: TimetableApi,
    val timetableDao: TimetableDao,
) {

    /** Loads the program and stores it in the cache; the cache keeps the last one on failure. */
    suspend fun updateTimetable(raceId: Long): Resource<List<TimetableItem>> =
        apiCall { api.getProgram(raceId, ThemeColors.currentEventId()) }.also { resource ->
            resource.data?.let { timetableDao.insert(TimetableCacheEntry(raceId, it)) }
        }
}
