package flags

import android.os.Looper
import androidx.lifecycle.LiveData
import nu.veldezo.event_core.global.Feature
import preferences.UnitPreferences

/**
 * The features switched on now: read from UnitPreferences.features at first use, then changed
 * through [featureList]; [current] tells its observers of each change.
 */
object FeatureFlags {

    /** Observed for changes (its value is true after each one); also answers [isEnabled]. */
    class Flags : LiveData<Boolean>() {
        fun isEnabled(feature: Feature): Boolean = FeatureFlags.isEnabled(feature)

        internal fun changed() {
            if (Looper.myLooper() == Looper.getMainLooper()) value = true else postValue(true)
        }
    }

    val current = Flags()

    val instance: FeatureFlags get() = this

    private class FeatureList(features: List<Feature>) : ArrayList<Feature>(features) {
        override fun add(element: Feature): Boolean = super.add(element).also { current.changed() }

        override fun remove(element: Feature): Boolean = super.remove(element).also { if (it) current.changed() }
    }

    val featureList: MutableList<Feature> by lazy { FeatureList(UnitPreferences.features) }

    fun isEnabled(feature: Feature): Boolean = feature in featureList

    fun isFeatureEnabled(feature: Feature): Boolean = isEnabled(feature)

    /** Whether the app lists several events: not once the "is_single_event" setting is true. */
    fun isMultiEvent(): Boolean = !UnitPreferences.defaultPreferences.getBoolean("is_single_event", false)
}
