package repository

import app.cache.ThemedSettingsDao
import app.entities.ThemedSettings
import app.extensions.apiCall
import app.network.api.SettingsApi
import mh.Resource
import nu.veldezo.event_core.data.model.EventSettings
import theme.ThemeColors

/**
 * The settings of the current event. [themedSettingsDao] keeps each event's settings on this
 * device; the settings the server answers with are stored there too, so [settingsStore] shows them.
 */
class SettingsRepository(
    private val api: SettingsApi,
    val themedSettingsDao: ThemedSettingsDao,
) {

    /** The stored settings, read by event id: `settingsStore.load(eventId)`. */
    val settingsStore: ThemedSettingsDao get() = themedSettingsDao

    /** Switches the named settings on or off and keeps the others. */
    suspend fun update(values: Map<String, Boolean>): Resource<EventSettings> =
        keep(ThemeColors.currentEventId()) { eventId -> api.patchEventSettings(values, eventId) }

    suspend fun setEventSettings(settings: EventSettings): Resource<EventSettings> =
        keep(ThemeColors.currentEventId()) { eventId -> api.putEventSettings(settings, eventId) }

    private suspend fun keep(eventId: Long, call: suspend (Long) -> EventSettings): Resource<EventSettings> =
        apiCall { call(eventId) }.also { resource ->
            resource.data?.let { themedSettingsDao.insertThemedSettings(ThemedSettings(eventId, it)) }
        }
}
