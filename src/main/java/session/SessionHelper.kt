package session

import preferences.UnitPreferences

/** Counts the screens the user has viewed in the app, kept in the default preferences ("screen_views"). */
class SessionHelper {
    fun countScreenView() {
        val preferences = UnitPreferences.defaultPreferences
        preferences.edit().putInt("screen_views", preferences.getInt("screen_views", 0) + 1).apply()
    }
}
