package repository

import app.extensions.apiCall
import app.network.api.RaceApi
import mh.Resource
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race
import theme.ThemeColors

class RaceRepository(private val api: RaceApi) {

    private val eventId: Long get() = ThemeColors.currentEventId()

    /** The event's races; [include] asks for more of each, e.g. "route" or "stats". */
    suspend fun getRaces(include: String? = null): Resource<List<Race>> =
        apiCall { if (include == null) api.getRaces(eventId) else api.getRacesWithInclude(eventId, include) }

    /** One race with its route, timing loops and register URL. */
    suspend fun getRace(id: Long): Resource<Race> = apiCall { api.getRace(id, eventId) }

    suspend fun getPois(raceId: Long): Resource<List<Poi>> = apiCall { api.getRaceMarkers(raceId, eventId) }
}
