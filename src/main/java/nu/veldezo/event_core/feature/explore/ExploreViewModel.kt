package nu.veldezo.event_core.feature.explore

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Race
import repository.ContactRepository
import repository.EventRepository as EventRepository2
import repository.RaceRepository
import repository.ShortcutRepository
import repository.UserRepository
import theme.ThemeColors

/**
 * The explore screen of the current event: its header, races, shortcuts, featured updates, contact
 * details (with the social links) and the count of unread notifications. The screen starts the
 * first load ([initialTracking]); [refresh] loads everything again. A part that fails to load keeps
 * what it showed.
 */
class ExploreViewModel(
    private val eventRepository: EventRepository2,
    private val contactRepository: ContactRepository,
    private val raceRepository: RaceRepository,
    private val shortcutRepository: ShortcutRepository,
    private val userRepository: UserRepository,
    @JvmField val analytics: Analytics,
) : BaseViewModel() {

    private val mutableFeatured = MutableLiveData<List<ListUpdate.Featured>>()
    private val mutableRaces = MutableLiveData<List<Race>>()
    private val mutableHeader = MutableLiveData<ExploreHeaderComponent>()
    private val mutableShortcuts = MutableLiveData<List<ListShortcut>>()
    private val mutableContactInfo = MutableLiveData<ContactInfo>()
    private val mutableUnreadCount = MutableLiveData<Int>()

    /** The featured updates. */
    val messages: LiveData<List<ListUpdate.Featured>> = mutableFeatured

    /** The event's races. */
    val tracking: LiveData<List<Race>> = mutableRaces

    /** The event's shortcuts (UiObserver 4 lays them out). */
    val raceTracking: LiveData<List<ListShortcut>> = mutableShortcuts

    /** The explore header (ObserverDispatcher 7 hands it to the header list). */
    val widgetClick: LiveData<ExploreHeaderComponent> = mutableHeader

    /** The event's contact details and social links. */
    val hotspots: LiveData<ContactInfo> = mutableContactInfo

    /** How many of the event's notifications are unread. */
    val unreadNoticeCount: LiveData<Int> = mutableUnreadCount

    /** The first load, started by the screen. */
    val initialTracking = viewModelScope.launch(start = CoroutineStart.LAZY) { load() }

    fun refresh() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        showLoading()
        val eventId = ThemeColors.currentEventId()
        eventRepository.getExplore(eventId).data?.let { mutableHeader.value = it }
        raceRepository.getRaces(eventId, force = true).data?.let { mutableRaces.value = it }
        shortcutRepository.refreshShortcuts(eventId).data?.let { mutableShortcuts.value = it }
        eventRepository.getFeatured(eventId).data?.let { mutableFeatured.value = it }
        runCatching { contactRepository.getContactInfo() }.onSuccess { mutableContactInfo.value = it }
        userRepository.fetchUnread().data?.let { mutableUnreadCount.value = it.count }
        hideLoading()
    }
}
