package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article.TabNavigator
import base.BaseViewModel
import java.io.IOException
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.EventsOverview
import repository.EventRepository as EventRepository2

/**
 * The events overview (the start screen when no event is chosen): the events of today, the
 * upcoming and the finished ones, loaded on start and on each [refresh]. [tabNavigator] sends the
 * screen's view event.
 */
class EventsOverviewViewModel(
    private val eventRepository: EventRepository2,
    @JvmField val tabNavigator: TabNavigator,
) : BaseViewModel() {

    private val mutableOverview = MutableLiveData<EventsOverview>()

    /** The overview as last loaded. */
    val overview: LiveData<EventsOverview> = mutableOverview

    init {
        refresh()
    }

    /** Loads the overview again, with the loading state shown meanwhile; a failure goes to [error]. */
    fun refresh() {
        viewModelScope.launch {
            showLoading()
            val resource = eventRepository.getEventsOverview()
            resource.data?.let { mutableOverview.value = it }
                ?: emitDefaultError(IOException("Events overview not loaded: ${resource.error}"))
            hideLoading()
        }
    }
}
