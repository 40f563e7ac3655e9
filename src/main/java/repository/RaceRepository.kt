package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import app.cache.ZalveZoDao
import app.extensions.apiCall
import app.network.api.RaceApi
import mh.Resource
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.ZalveZo
import nu.veldezo.shared.data.network.Status
import theme.ThemeColors

/**
 * The races of the events and the POIs of their maps, kept as the server last sent them: each
 * event's race list, each race with its route and timing loops, each race's markers.
 */
class RaceRepository(
    val api: RaceApi,
    private val events: EventRepository? = null,
    private val filters: ZalveZoDao? = null,
) {

    private val raceLists = LiveStore<Long, List<Race>>()
    private val raceStore = LiveStore<Long, Race>()
    val poiDao = PoiStore()
    val poiRepository: PoiStore get() = poiDao

    /** The current event's races. */
    val races: LiveData<List<Race>> get() = races()

    fun races(): LiveData<List<Race>> = raceLists.live(ThemeColors.currentEventId())

    fun race(id: Long): LiveData<Race> = raceStore.live(id)

    fun observeRace(id: Long): LiveData<Race> = race(id)

    fun getRace(id: Long): LiveData<Race> = race(id)

    /** The event's races: the kept ones unless [force] or none are kept, else loaded and kept. */
    suspend fun getRaces(eventId: Long = ThemeColors.currentEventId(), force: Boolean = false): Resource<List<Race>> {
        if (!force) raceLists[eventId]?.let { return Resource(Status.SUCCESS, it, null) }
        return apiCall { api.getRaces(eventId) }.also { resource -> resource.data?.let { keepRaces(eventId, it) } }
    }

    /**
     * Loads the event's races with their statistics and routes, as the event's detail shows them,
     * and keeps them as the races of the kept event, which [events] loads again with its details.
     */
    suspend fun loadRaceSummaries(eventId: Long): Resource<List<Race>> {
        val resource = apiCall { api.getRacesWithInclude(eventId, "route") }
        resource.data?.let { keepRaces(eventId, it) }
        events?.getEvent(eventId)?.let { event ->
            events.eventDao.insert(listOf(event.copy(races = resource.data ?: event.races)))
        }
        return resource
    }

    /** Loads the race with its route, timing loops and register URL. */
    suspend fun refreshRace(id: Long): Resource<Race> =
        apiCall { api.getRace(id, ThemeColors.currentEventId()) }.also { resource -> resource.data?.let { raceStore.put(id, it) } }

    suspend fun updateRace(id: Long): Resource<Race> = refreshRace(id)

    /** Loads the markers of one race of the current event. */
    suspend fun loadRacePois(raceId: Long): Resource<List<Poi>> {
        val eventId = ThemeColors.currentEventId()
        return apiCall { api.getRaceMarkers(raceId, eventId) }.also { resource -> resource.data?.let { poiDao.put(raceId to eventId, it) } }
    }

    /** Loads the markers of every race of the event; throws where a call fails. */
    suspend fun getPois(eventId: Long): List<Poi> =
        (raceLists[eventId] ?: api.getRaces(eventId).also { keepRaces(eventId, it) })
            .flatMap { race -> api.getRaceMarkers(race.id, eventId).also { poiDao.put(race.id to eventId, it) } }

    /** The ranking filter stored under [id] (ZalveZoDao), or null when none is stored. */
    fun getRaceFilters(id: Long): LiveData<ZalveZo?> = liveData { emit(filters?.getZalveZo(id)) }

    /** A race from a list fills in for its detail until the detail is loaded. */
    private fun keepRaces(eventId: Long, races: List<Race>) {
        raceLists.put(eventId, races)
        races.forEach { if (raceStore[it.id] == null) raceStore.put(it.id, it) }
    }
}

/** The markers of each race, by race and event. */
class PoiStore : LiveStore<Pair<Long, Long>, List<Poi>>() {

    fun getPois(raceId: Long, eventId: Long): LiveData<List<Poi>> = live(raceId to eventId)

    /** The current event's markers of the race, with the [color] to draw them in. */
    fun loadPoiCache(raceId: Long, color: Int): LiveData<PoiCache> =
        Transformations.map(getPois(raceId, ThemeColors.currentEventId())) { PoiCache(raceId, it, color) }
}
