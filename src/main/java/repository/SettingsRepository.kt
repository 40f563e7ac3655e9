package repository

import app.extensions.apiCall
import app.network.api.SettingsApi
import mh.Resource
import nu.veldezo.event_core.data.model.EventSettings
import theme.ThemeColors

/** The profile's settings for the current event. */
class SettingsRepository(private val api: SettingsApi) {

    /** Switches the named notification channels on or off and keeps the others. */
    suspend fun updateChannels(channels: Map<String, Boolean>): Resource<EventSettings> =
        apiCall { api.patchEventSettings(channels, ThemeColors.currentEventId()) }

    suspend fun setEventSettings(settings: EventSettings): Resource<EventSettings> =
        apiCall { api.putEventSettings(settings, ThemeColors.currentEventId()) }
}
