package repository

import app.cache.GpsSessionDao
import app.entities.GpsSessionEntry
import app.extensions.apiCall
import app.network.api.PassingApi
import app.tracking.GpsSession
import mh.Resource
import nu.veldezo.event_core.data.model.GpsPassing

/** This device's own GPS tracking session, kept in Room so that it survives a restart, and its positions. */
class TrackingRepository(private val api: PassingApi, val sessionDao: GpsSessionDao) {

    /** The same session table, read as "is a live tracking session running". */
    val liveTrackingDao: GpsSessionDao get() = sessionDao

    val service = GpsSessionService(sessionDao)

    suspend fun sendPassing(passing: GpsPassing): Resource<Unit> = apiCall { api.uploadPassing(passing) }
}

/** Starts and ends the session; a new session replaces a running one. */
class GpsSessionService(private val sessionDao: GpsSessionDao) {

    suspend fun startSession(session: GpsSession) = sessionDao.insert(GpsSessionEntry(GpsSessionEntry.ACTIVE, session))

    suspend fun stopSession() = sessionDao.deleteAll()
}
