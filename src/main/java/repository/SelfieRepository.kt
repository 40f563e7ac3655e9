package repository

import app.extensions.apiCall
import app.network.api.SelfieApi
import mh.Resource
import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import theme.ThemeColors

class SelfieRepository(private val api: SelfieApi) {

    private val eventId: Long get() = ThemeColors.currentEventId()

    /** Uploads a selfie, with the participant it shows when there is one. */
    suspend fun uploadSelfie(jpeg: ByteArray, participantId: Long? = null): Resource<Unit> = apiCall {
        val parts = listOfNotNull(
            MultipartBody.Part.createFormData("image", "selfie.jpg", jpeg.toRequestBody("image/jpeg".toMediaType())),
            participantId?.let { MultipartBody.Part.createFormData("participant_id", it.toString()) },
        )
        api.uploadSelfies(parts, eventId)
    }

    suspend fun getOverlays(): Resource<List<SelfieOverlay>> = apiCall { api.getSelfieOverlays(eventId) }

    suspend fun deleteSelfie(id: Long): Resource<Unit> = apiCall { api.deleteSelfie(id, eventId) }
}
