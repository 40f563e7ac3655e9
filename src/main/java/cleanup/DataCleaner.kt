package cleanup

import nu.veldezo.event_core.EventApplication
import preferences.UnitPreferences

/** Forgets what this device keeps of the signed-in user, as logging out does. */
object DataCleaner {

    /**
     * Empties the cache database and, with [preferences], the app's default preferences; the
     * backed-up preferences (the device's unique identifier) stay.
     */
    suspend fun clear(preferences: Boolean) {
        EventApplication.component.clearCaches()
        if (preferences) UnitPreferences.defaultPreferences.edit().clear().apply()
    }
}
