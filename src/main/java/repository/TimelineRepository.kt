package repository

import app.network.api.TimelineApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import nu.veldezo.event_core.data.model.Timeline
import theme.ThemeColors
import kotlin.coroutines.Continuation

class TimelineRepository(internal val api: TimelineApi) {

    private val timeline = MutableStateFlow<Timeline?>(null)

    /** The first page of the timeline as last loaded. */
    val timelineSource: Flow<Timeline> = timeline.filterNotNull()

    /** Loads the first page and keeps it; throws where the call fails. */
    suspend fun fetchTimeline(eventId: Long = ThemeColors.currentEventId()): Timeline =
        api.getTimeline(eventId).also { timeline.value = it }
}

/** Loads the timeline page behind a next link (the caller appends it), as handed to apiCall. */
class NextPageRequest(
    private val repository: TimelineRepository,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Timeline {
    override suspend fun invoke(): Timeline = repository.api.getTimelinePage(url)
}
