/*
 * Retrofit interface for the participants of an event. It searches with paged results, loads one
 * participant with stats and splits, and lists followed participants either globally or per event.
 * Its POST actions follow, unfollow, start or stop a participant; follow, start and stop send a
 * free-form JSON map as the body, while unfollow sends none.
 */
package app.network.api

import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Keeps Map<String, Any> as Map<String, Object> in the JVM signature rather than Map<String, ?
 * extends Object>, so Retrofit asks its converter for the plain map type.
 */
@JvmSuppressWildcards
interface ParticipantApi {

    /**
     * Passing null for raceId drops the race_id parameter from the request URL.
     */
    @GET("events/{eventId}/participants")
    suspend fun searchParticipants(
        @Path("eventId") eventId: Long,
        @Query("query") query: String,
        @Query("race_id") raceId: Long?
    ): PagedCollection<Participant>

    @GET
    suspend fun getParticipantsPage(
        @Url url: String
    ): PagedCollection<Participant>

    @GET("events/{eventId}/participants/{id}")
    suspend fun getParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long
    ): Participant

    @GET("events/{eventId}/participants/{id}/stats")
    suspend fun getParticipantStats(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long
    ): List<MellaRelStatsItem>

    @GET("events/{eventId}/participants/{id}/splits")
    suspend fun getParticipantSplits(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long
    ): List<SportSplits>

    @GET("following?include=event")
    suspend fun getFollowing(): FollowingResponse

    /**
     * A null includes value leaves the include parameter out of the request entirely.
     */
    @GET("events/{eventId}/following")
    suspend fun getFollowingForEvent(
        @Path("eventId") eventId: Long,
        @Query("include") includes: String?
    ): FollowingResponse

    @POST("events/{eventId}/following/{id}/follow")
    suspend fun followParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
        @Body scanValues: Map<String, Any>
    ): Participant

    @POST("events/{eventId}/following/{id}/unfollow")
    suspend fun unfollowParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
    ): Participant

    /**
     * Start and stop return Unit, so only the status matters: a non-2xx reply throws and a success
     * yields nothing.
     */
    @POST("events/{eventId}/participants/{id}/start")
    suspend fun startParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
        @Body scanValues: Map<String, Any>
    )

    @POST("events/{eventId}/participants/{id}/stop")
    suspend fun stopParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
        @Body scanValues: Map<String, Any>
    )

}
