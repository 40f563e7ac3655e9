/*
 * Retrofit interface for the user's global profile and per-event profiles. It reads a profile,
 * creates one with POST, partially updates it with PATCH, uploads an avatar as multipart, unlinks
 * it and reads its activity. The global and event variants mirror each other, and the event calls
 * add an events/{id} prefix.
 */
package app.network.api

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Stops Kotlin from writing Map<String, Any> as a wildcard type in the JVM signature that Retrofit
 * reads to pick the body converter.
 */
@JvmSuppressWildcards
interface ProfileApi {

    @GET("profile")
    suspend fun getProfile(): Profile

    @GET("profile/events")
    suspend fun getProfileEvents(): List<Event>

    @POST("profile")
    suspend fun createProfile(@Body scanValues: Map<String, Any>): Profile

    @PATCH("profile")
    suspend fun updateProfile(@Body scanValues: Map<String, Any>): Profile

    /**
     * The part name puts a filename into the header: Retrofit writes Content-Disposition as
     * form-data; name="avatar"; filename="avatar.jpg". The server therefore sees a file upload
     * named avatar.jpg whatever the RequestBody holds.
     */
    @Multipart
    @POST("profile/avatar")
    suspend fun uploadAvatar(
        @Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody
    ): Profile

    @DELETE("profile")
    suspend fun deleteProfile()

    @POST("events/{id}/profile")
    suspend fun createEventProfile(
        @Body scanValues: Map<String, Any>,
        @Path("id") eventId: Long,
    ): Profile

    @PATCH("events/{id}/profile")
    suspend fun updateEventProfile(
        @Body scanValues: Map<String, Any>,
        @Path("id") eventId: Long,
    ): Profile

    @GET("events/{id}/profile")
    suspend fun getEventProfile(
        @Path("id") eventId: Long,
    ): Profile

    @Multipart
    @POST("events/{id}/profile/avatar")
    suspend fun uploadEventAvatar(
        @Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody,
        @Path("id") eventId: Long,
    ): Profile

    /**
     * Unlinking uses PUT with no body and returns the resulting Profile.
     */
    @PUT("events/{id}/profile/unlink")
    suspend fun unlinkEventProfile(
        @Path("id") eventId: Long,
    ): Profile

    @GET("events/{id}/profile/activity")
    suspend fun getEventProfileActivity(
        @Path("id") eventId: Long,
    ): List<ListUpdate>

}
