package repository

import app.extensions.apiCall
import app.network.api.WidgetApi
import mh.Resource
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Shortcut
import theme.ThemeColors

/** The event's widgets: the tiles of the explore screen and their details. */
class ShortcutRepository(private val api: WidgetApi) {

    suspend fun getShortcuts(eventId: Long = ThemeColors.currentEventId()): Resource<List<ListShortcut>> =
        apiCall { api.getWidgets(eventId) }

    suspend fun getShortcut(id: Long, eventId: Long = ThemeColors.currentEventId()): Resource<Shortcut> =
        apiCall { api.getWidget(id, eventId) }
}
