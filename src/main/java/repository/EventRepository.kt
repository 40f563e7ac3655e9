package repository

import app.extensions.apiCall
import app.network.api.EventApi
import mh.Resource
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.network.Status
import java.util.concurrent.ConcurrentHashMap

/**
 * The events of the server: lists, search, favourites and single events. Every event it receives
 * is kept by id, so that [findEvent] answers without a call once an event was seen.
 */
class EventRepository(private val api: EventApi) {

    private val events = ConcurrentHashMap<Long, Event>()

    suspend fun getEvents(): Resource<PagedCollection<Event>> = page { api.getEvents() }

    /** The page behind a next link of an earlier page. */
    suspend fun getEventsPage(url: String): Resource<PagedCollection<Event>> = page { api.getEventsPage(url) }

    suspend fun getFilteredEvents(filter: String): Resource<PagedCollection<Event>> =
        page { api.getFilteredEvents(filter) }

    suspend fun getEventsLimited(amount: Int): Resource<PagedCollection<Event>> =
        page { api.getEventsLimited(amount) }

    suspend fun searchEvents(query: String): Resource<PagedCollection<Event>> = page { api.searchEvents(query) }

    suspend fun getFavorites(): Resource<PagedCollection<Event>> = page { api.getFavoriteEvents() }

    suspend fun getFavoritesPage(url: String): Resource<PagedCollection<Event>> = page { api.getEventsPage(url) }

    suspend fun fetchEvent(id: Long): Resource<Event> = keep(apiCall { api.getEvent(id) })

    suspend fun getEventWithDetails(id: Long): Resource<Event> = keep(apiCall { api.getEventWithDetails(id) })

    /** The event as last received, or from the server when it was not seen yet. */
    suspend fun findEvent(id: Long): Resource<Event> =
        events[id]?.let { Resource(Status.SUCCESS, it, null) } ?: fetchEvent(id)

    suspend fun getExplore(id: Long): Resource<ExploreHeaderComponent> = apiCall { api.getEventExplore(id) }

    suspend fun getFeatured(id: Long): Resource<List<ListUpdate.Featured>> = apiCall { api.getFeaturedUpdates(id) }

    suspend fun getEventsOverview(): Resource<EventsOverview> = apiCall { api.getEventsOverview() }

    /** Makes the event a favourite or no longer one; the server answers with the updated event. */
    suspend fun changeFavourites(favourite: Boolean, eventId: Long): Resource<Event> = keep(apiCall {
        if (favourite) api.addFavoriteEvent(eventId) else api.removeFavoriteEvent(eventId)
    })

    suspend fun toggleFavorite(event: Event): Resource<Event> = changeFavourites(!event.isFavourite, event.id)

    private suspend fun page(call: suspend () -> PagedCollection<Event>): Resource<PagedCollection<Event>> =
        apiCall(call).also { resource -> resource.data?.items?.forEach { events[it.id] = it } }

    private fun keep(resource: Resource<Event>): Resource<Event> =
        resource.also { it.data?.let { event -> events[event.id] = event } }
}
