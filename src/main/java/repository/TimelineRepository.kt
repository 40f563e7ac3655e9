package repository

import app.extensions.apiCall
import app.network.api.TimelineApi
import mh.Resource
import nu.veldezo.event_core.data.model.Timeline
import theme.ThemeColors

class TimelineRepository(private val api: TimelineApi) {

    suspend fun fetchTimeline(eventId: Long = ThemeColors.currentEventId()): Resource<Timeline> =
        apiCall { api.getTimeline(eventId) }

    /** The page behind the timeline's next link. */
    suspend fun getTimelinePage(url: String): Resource<Timeline> = apiCall { api.getTimelinePage(url) }
}
