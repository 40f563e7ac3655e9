package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.EventDao
import app.extensions.apiCall
import app.extensions.dataOrNull
import app.network.api.EventApi
import app.network.api.RaceApi
import app.network.api.RankingApi
import eventfilter.EventFilter
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import mh.Resource
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.shared.data.model.Links
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination

/**
 * The events of the server: lists, search, favourites and single events. Every event it receives
 * is kept in [eventDao], so that [findEvent] and [getEvent] answer from there when the server
 * can't; the favourites form the saved list there ([savedEvents]). [eventStore] holds the events
 * list, page after page.
 */
class EventRepository(
    private val api: EventApi,
    private val raceApi: RaceApi,
    private val rankingApi: RankingApi,
    val eventDao: EventDao,
) {

    val eventStore = EventStore()

    /** The saved (favourite) events as the favourites pages and toggles left them, also offline. */
    val savedEvents: Flow<List<Event>> = eventDao.savedEvents()

    /** The first page of the events that match [filter] (all events without one), empty when it failed. */
    suspend fun getEvents(filter: EventFilter?): PagedCollection<Event> {
        val filters = filter?.toFilters().orEmpty()
        return page { if (filters.isEmpty()) api.getEvents() else api.getFilteredEvents(filters) }.dataOrNull()
            ?: PagedCollection()
    }

    /** The first page, of at most [amount] events. */
    suspend fun getEvents(amount: Int): Resource<PagedCollection<Event>> = page { api.getEventsLimited(amount) }

    suspend fun fetchEvents(): Resource<PagedCollection<Event>> = page { api.getEvents() }

    /** The page behind a next link of an earlier page. */
    suspend fun getEventsPage(url: String): Resource<PagedCollection<Event>> = page { api.getEventsPage(url) }

    /**
     * Adds the next page of the events list to [eventStore] (the first page while it holds none)
     * and returns its pagination; null when it failed. At the end of the list nothing is loaded.
     */
    suspend fun getEventsNextPage(): Pagination? {
        val reloads = eventStore.reloads
        val next = eventStore.pagination?.let { it.next() ?: return it }
        val page = page { if (next == null) api.getEvents() else api.getEventsPage(next) }.dataOrNull() ?: return null
        // A page fetched before the latest reload is dropped; a first page replaces the list.
        if (!eventStore.add(page, reloads, next == null)) return eventStore.pagination
        return page.pagination
    }

    suspend fun searchEvents(query: String): Resource<PagedCollection<Event>> = page { api.searchEvents(query) }

    /** The first page of the favourites, which becomes the saved list. */
    suspend fun getFavorites(): Resource<PagedCollection<Event>> =
        apiCall { api.getFavoriteEvents() }.also { it.data?.let { page -> eventDao.insertSaved(page.items, true) } }

    /** A further page of the favourites, added to the end of the saved list. */
    suspend fun getFavoritesPage(url: String): Resource<PagedCollection<Event>> =
        apiCall { api.getEventsPage(url) }.also { it.data?.let { page -> eventDao.insertSaved(page.items, false) } }

    /** The favourites page after [pagination] (the first page when it has no next link), and its pagination. */
    suspend fun getFavorites(pagination: Pagination): Result<Pagination> {
        val next = pagination.next()
        val resource = if (next == null) getFavorites() else getFavoritesPage(next)
        return resource.data?.let { Result.success(it.pagination ?: Pagination()) }
            ?: Result.failure(IOException("Favourites not loaded: ${resource.error}"))
    }

    /** The favourites page behind the next link [next], and its pagination. */
    suspend fun getFavorites(next: String): Result<Pagination> = getFavorites(Pagination(links = Links(next = next)))

    /** The event from the server with its details, or the kept copy when the server can't be reached. */
    suspend fun getEvent(id: Long): Event? = keep(apiCall { api.getEventWithDetails(id) }).data ?: findEvent(id)

    suspend fun fetchEvent(id: Long): Resource<Event> = keep(apiCall { api.getEvent(id) })

    /** One page of the events list (the timeline re-reads the single/multi-event setting when it loads); throws where the call fails. */
    suspend fun participants(page: Int): PagedCollection<Event> = api.getEventsPage("events?page=$page")

    /** The event as last received, without a call. */
    suspend fun findEvent(id: Long): Event? = eventDao.findEvent(id)

    /** The rankings of all races of the event; empty when they could not be loaded. */
    suspend fun loadRanking(id: Long): List<Ranking> =
        apiCall { raceApi.getRaces(id).flatMap { rankingApi.getRankings(it.id, id) } }.dataOrNull().orEmpty()

    suspend fun getExplore(id: Long): Resource<ExploreHeaderComponent> = apiCall { api.getEventExplore(id) }

    suspend fun getFeatured(id: Long): Resource<List<ListUpdate.Featured>> = apiCall { api.getFeaturedUpdates(id) }

    suspend fun getEventsOverview(): Resource<EventsOverview> = apiCall { api.getEventsOverview() }

    /**
     * Makes the event a favourite or no longer one; the server answers with the updated event,
     * which joins the end of the saved list or leaves it.
     */
    suspend fun changeFavourites(favourite: Boolean, eventId: Long): Resource<Event> {
        val resource = apiCall { if (favourite) api.addFavoriteEvent(eventId) else api.removeFavoriteEvent(eventId) }
        resource.data?.let { event ->
            if (event.isFavourite) {
                eventDao.insertSaved(listOf(event), false)
            } else {
                eventDao.insert(listOf(event))
                eventDao.removeSaved(event.id)
            }
        }
        return resource
    }

    suspend fun toggleFavorite(event: Event): Resource<Event> = changeFavourites(!event.isFavourite, event.id)

    suspend fun updateFavoriteEvent(event: Event): Resource<Event> = toggleFavorite(event)

    private suspend fun page(call: suspend () -> PagedCollection<Event>): Resource<PagedCollection<Event>> =
        apiCall(call).also { resource -> resource.data?.let { eventDao.insert(it.items) } }

    private suspend fun keep(resource: Resource<Event>): Resource<Event> =
        resource.also { it.data?.let { event -> eventDao.insert(listOf(event)) } }
}

/** The events list, as [EventRepository.getEventsNextPage] loaded it page after page. */
class EventStore {

    /** The event the app shows now, as the timeline sets it. */
    var eventId: Long = 0

    /** The pagination of the last page loaded. */
    var pagination: Pagination? = null
        private set

    private var list = emptyList<Event>()
    private val events = MutableLiveData<List<Event>>()

    fun getEvents(): LiveData<List<Event>> = events

    /** Forgets the pages loaded, so that the next one loaded is the first; the list shows until it comes. */
    @Synchronized
    fun clear() {
        reloads++
        pagination = null
        list = emptyList()
    }

    /** How often the list was cleared for a reload. */
    @Volatile
    var reloads = 0
        private set

    /** Adds [page] unless a reload came after it was asked for ([reloads] then); a [first] page replaces the list. */
    @Synchronized
    internal fun add(page: PagedCollection<Event>, reloads: Int, first: Boolean): Boolean {
        if (reloads != this.reloads) return false
        pagination = page.pagination
        list = if (first) page.items else list + page.items
        events.postValue(list)
        return true
    }
}
