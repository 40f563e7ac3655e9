package config

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.PackageInfoCompat
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import preferences.UnitPreferences

/**
 * The app's session: its build facts, its look, and the values kept for the current session in
 * their own preferences, which [reset] clears.
 */
class SessionStore(private val context: Context) {

    private val session = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    private val packageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)

    fun versionName(): String = packageInfo.versionName.orEmpty()

    fun versionCode(): Int = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()

    fun buildNumber(): Int = versionCode()

    fun environment(): String = context.getString(R.string.session_environment)

    /** The filters the events list offers. */
    fun getEventFilters(): List<EventFilterKey> = EventFilterKey.values().toList()

    /** Dark when the appearance setting says so, or when it follows the system and the system is dark. */
    val isDarkTheme: Boolean
        get() = when (UnitPreferences.defaultPreferences.getInt("dark_mode_setting", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }

    /** Clears the values kept for this session. */
    fun reset() {
        session.edit().clear().apply()
    }

    /** The app no longer shows an event: it is not reopened at the next start, and the session starts anew. */
    fun onEventCleared() {
        UnitPreferences.defaultPreferences.edit().remove("selected_event_id").apply()
        reset()
    }
}
