/*
 * Retrofit interface for event lists and single events. The plain, filtered, size-limited,
 * searched and favourite lists come back as PagedCollection, while the detail, explore, featured
 * and favourite-toggle calls address one event by id. Each suspend call throws Retrofit's
 * HttpException on a non-2xx response instead of returning a value.
 */
package app.network.api

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EventApi {

    @GET("events")
    suspend fun getEvents(): PagedCollection<Event>

    @GET
    suspend fun getEventsPage(
        @Url url: String
    ): PagedCollection<Event>

    @GET("events")
    suspend fun getFilteredEvents(
        @Query("filters") filter: String,
    ): PagedCollection<Event>

    @GET("events")
    suspend fun getEventsLimited(
        @Query("itemsPerPage") amount: Int
    ): PagedCollection<Event>

    @GET("events/search")
    suspend fun searchEvents(
        @Query("q") query: String,
    ): PagedCollection<Event>

    @GET("events/favorites")
    suspend fun getFavoriteEvents(): PagedCollection<Event>

    @GET("events/{id}")
    suspend fun getEvent(
        @Path("id") eventId: Long
    ): Event


    @GET("events/{id}/explore")
    suspend fun getEventExplore(
        @Path("id") eventId: Long
    ): ExploreHeaderComponent

    @GET("events/{id}/featured")
    suspend fun getFeaturedUpdates(
        @Path("id") eventId: Long
    ): List<ListUpdate.Featured>

    /**
     * Adding and removing a favourite are separate POST endpoints with no body, and each answers
     * with the updated Event.
     */
    @POST("events/favorites/{id}/add")
    suspend fun addFavoriteEvent(
        @Path("id") eventId: Long
    ): Event

    @POST("events/favorites/{id}/remove")
    suspend fun removeFavoriteEvent(
        @Path("id") eventId: Long
    ): Event

    @GET("events/overview")
    suspend fun getEventsOverview(): EventsOverview

    /**
     * Same resource as getEvent, but the fixed include query asks the server to embed application,
     * register_url, website and active_runner_count in the one response.
     */
    @GET("events/{id}?include=application,register_url,website,active_runner_count")
    suspend fun getEventWithDetails(
        @Path("id") eventId: Long
    ): Event

}
