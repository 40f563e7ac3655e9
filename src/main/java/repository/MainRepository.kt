package repository

import app.extensions.apiCall
import app.network.api.PushTokenApi
import mh.Resource
import nu.veldezo.event_core.data.model.PushToken

/** Registers this device's push token with the server, so that notifications reach it. */
class MainRepository(private val api: PushTokenApi) {

    suspend fun updatePushToken(token: String): Resource<PushToken> =
        apiCall { api.registerPushToken(mapOf("token" to token, "platform" to PLATFORM)) }

    suspend fun deletePushToken(token: String): Resource<Unit> =
        apiCall { api.unregisterPushToken(mapOf("token" to token)) }

    private companion object {
        const val PLATFORM = "android"
    }
}
