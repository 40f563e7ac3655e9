package nu.veldezo.event_core.feature.notifications

import androidx.arch.core.util.Function
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.Pagination
import repository.UserRepository
import app.extensions.dataOrNull
import app.extensions.debounce
import app.article.TabNavigator
import app.entities.NotificationsCacheEntry
import base.BaseViewModel
import theme.ThemeColors
import kotlin.collections.emptyList

class NotificationsViewModel @ViewModelInject constructor(
    private val notificationsRepository: UserRepository,
    val dependency: TabNavigator
) :
    BaseViewModel() {

    /**
     * Cache updates are debounced over 200 ms on viewModelScope, so bursts of writes are coalesced
     * before they reach the UI.
     */
    private val debouncedNotifications: LiveData<List<Notification>> =
        Transformations.map(
            notificationsRepository.notificationDao.allNotifications(ThemeColors.eventId()),
            NotificationsExtractor()
        ).debounce(viewModelScope, 200L)

    @JvmField
    var pagination: Pagination? = null
    val notifications: MediatorLiveData<List<Notification>> =
        MediatorLiveData<List<Notification>>().apply {
            // MediatorLiveData observes this source only while notifications has active observers.
            addSource(debouncedNotifications) {
                value = it
            }
        }

    val notificationsData: LiveData<List<Notification>> = notifications

    init {
        // This runs once per ViewModel. Pagination stays null until the refresh returns, and the
        // refresh is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            pagination = notificationsRepository.refreshNotifications(ThemeColors.eventId())
        }
    }

    /** Whether a refresh runs: true when [refreshNotifications] starts, false once it ends. */
    val events = MutableLiveData<Boolean>()

    /** The page being loaded, so that a second ask for it while it loads is ignored. */
    private var loadingUrl: String? = null

    /** Reloads the first page into the cache, which the list then shows. */
    fun refreshNotifications() {
        viewModelScope.launch {
            events.value = true
            pagination = notificationsRepository.refreshNotifications(ThemeColors.eventId())
            events.value = false
        }
    }

    /** Marks the notification [id] read on the server. */
    fun openNotification(id: Long) {
        viewModelScope.launch { notificationsRepository.openNotification(id) }
    }

    /** Appends the page at [url] to the notifications shown and keeps its pagination. */
    suspend fun loadNotifications(url: String) {
        if (url == loadingUrl) return
        loadingUrl = url
        val page = notificationsRepository.getNotificationsPage(url).dataOrNull()
        loadingUrl = null
        if (page != null) {
            pagination = page.pagination
            notifications.value = notifications.value.orEmpty() + page.items
        }
    }

    /**
     * A missing cache entry maps to an empty list, so observers never receive null.
     */
    private class NotificationsExtractor : Function<NotificationsCacheEntry?, List<Notification>> {
        override fun apply(input: NotificationsCacheEntry?): List<Notification> =
            input?.notifications ?: emptyList()
    }
}
