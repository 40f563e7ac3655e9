/*
 * Retrofit interface that uploads selfie images for an event as multipart parts, lists the
 * overlays offered for selfies, and deletes one selfie by id.
 */
package app.network.api

import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface SelfieApi {

    @Multipart
    @POST("events/{eventId}/selfies")
    suspend fun uploadSelfies(
        @Part image: List<MultipartBody.Part>,
        @Path("eventId") eventId: Long
    )

    @GET("events/{eventId}/selfies/overlays")
    suspend fun getSelfieOverlays(
        @Path("eventId") eventId: Long,
    ): List<SelfieOverlay>


    @DELETE("events/{eventId}/selfies/{id}")
    suspend fun deleteSelfie(
        @Path("id") imageId: Long,
        @Path("eventId") eventId: Long
    )

}
