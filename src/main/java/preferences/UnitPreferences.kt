package preferences

import android.content.Context
import android.content.SharedPreferences
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.global.Feature

/**
 * The app's default preferences and the settings kept in them: the distance unit, the features
 * switched on, the events opened and the events whose newsletter prompt was shown. [init] opens them at start (ThemeColors.init does).
 */
object UnitPreferences {

    lateinit var defaultPreferences: SharedPreferences

    fun init(context: Context) {
        defaultPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    /** The distance unit chosen in the settings ("unit_distance"), kilometers until one is chosen. */
    @JvmStatic
    fun getDistanceUnit(): UnitDistance =
        UnitDistance.values().find { it.name == defaultPreferences.getString("unit_distance", null) } ?: UnitDistance.KILOMETERS

    fun distanceUnit(): UnitDistance = getDistanceUnit()

    @JvmStatic
    fun getUnit(): UnitDistance = getDistanceUnit()

    val unitDistance: UnitDistance get() = getDistanceUnit()

    /** The features switched on; all of them until the features screen changes the list. */
    var features: List<Feature>
        get() = defaultPreferences.getString(KEY_FEATURES, null)
            ?.split(SEPARATOR)?.mapNotNull { name -> Feature.values().find { it.name == name } }
            ?: Feature.values().filter { it != Feature.UNKNOWN }
        set(value) = defaultPreferences.edit().putString(KEY_FEATURES, value.joinToString(SEPARATOR) { it.name }).apply()

    /** The events opened so far ("opened_event_ids", ids joined by ';'). */
    var openedEventIds: List<Long>
        get() = defaultPreferences.getString(KEY_OPENED_EVENTS, null)?.split(SEPARATOR)?.mapNotNull { it.toLongOrNull() }
            ?: emptyList()
        set(value) = defaultPreferences.edit().putString(KEY_OPENED_EVENTS, value.joinToString(SEPARATOR)).apply()

    /** The events whose newsletter prompt was shown ("newsletter_asked", ids joined by ';'). */
    @JvmStatic
    fun getIds(): List<Long> =
        defaultPreferences.getString(KEY_NEWSLETTER_ASKED, null)?.split(SEPARATOR)?.mapNotNull { it.toLongOrNull() }
            ?: emptyList()

    @JvmStatic
    fun setIds(ids: List<Long>) {
        defaultPreferences.edit().putString(KEY_NEWSLETTER_ASKED, ids.joinToString(SEPARATOR)).apply()
    }

    private const val KEY_FEATURES = "features"
    private const val KEY_OPENED_EVENTS = "opened_event_ids"
    private const val KEY_NEWSLETTER_ASKED = "newsletter_asked"
    private const val SEPARATOR = ";"
}
