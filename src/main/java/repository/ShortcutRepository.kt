/*
 * Loads an event's widget list and single widgets through WidgetApi. Each answer that carries data
 * goes into one of ShortcutDao's two live stores: lists keyed by event id, details by widget id.
 * Screens observe these stores through getShortcuts and getShortcut.
 */
package repository

import androidx.lifecycle.LiveData
import app.extensions.apiCall
import app.network.api.WidgetApi
import mh.Resource
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Shortcut
import theme.ThemeColors

/** The event's widgets: the tiles of the explore screen and their details, as last loaded. */
class ShortcutRepository(private val api: WidgetApi) {

    val shortcutDao = ShortcutDao()

    /**
     * A resource without data stores nothing, so the event's earlier list stays shown.
     */
    suspend fun refreshShortcuts(eventId: Long = ThemeColors.currentEventId()): Resource<List<ListShortcut>> =
        apiCall { api.getWidgets(eventId) }.also { resource -> resource.data?.let { shortcutDao.lists.put(eventId, it) } }

    /**
     * Details are keyed by widget id alone, so loading the same id for another event replaces the
     * kept one.
     */
    suspend fun refreshShortcut(id: Long, eventId: Long = ThemeColors.currentEventId()): Resource<Shortcut> =
        apiCall { api.getWidget(id, eventId) }.also { resource -> resource.data?.let { shortcutDao.details.put(id, it) } }
}

class ShortcutDao {
    internal val lists = LiveStore<Long, List<ListShortcut>>()
    internal val details = LiveStore<Long, Shortcut>()

    fun getShortcuts(eventId: Long): LiveData<List<ListShortcut>> = lists.live(eventId)

    fun getShortcut(id: Long): LiveData<Shortcut> = details.live(id)
}
