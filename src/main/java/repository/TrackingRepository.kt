package repository

import app.extensions.apiCall
import app.network.api.PassingApi
import mh.Resource
import nu.veldezo.event_core.data.model.GpsPassing

/** Sends the positions of this device's own tracking session. */
class TrackingRepository(private val api: PassingApi) {

    suspend fun sendPassing(passing: GpsPassing): Resource<Unit> = apiCall { api.uploadPassing(passing) }
}
