package tracking

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.Poi

/**
 * What the tracking map shows of its POIs: whether following is on, the POIs and the selected one.
 * The companion keeps the device's location updates that the map and the race detail sheet share.
 */
data class TrackingState(
    val followingEnabled: Boolean,
    val pois: List<Poi>,
    val selectedPoi: Poi?
) {
    companion object {
        private val mutableUpdates = MutableLiveData<Location>()

        /** The device's positions while updates are requested. */
        @JvmStatic
        val updates: LiveData<Location> get() = mutableUpdates

        private val listener = LocationListener { mutableUpdates.value = it }

        /** Who wants the updates: the screens (the default user) and the running GPS session ([SESSION]). */
        private val users = mutableSetOf<Any>()

        /** The running GPS session's user of the updates, which lasts whichever screen shows. */
        const val SESSION = "gps_session"

        /** Positions from the GPS every [intervalMs] for [user]; nothing without the location permission. */
        @JvmStatic
        @SuppressLint("MissingPermission")
        fun requestFastUpdates(context: Context, intervalMs: Long, user: Any = Unit) {
            val manager = context.getSystemService(LocationManager::class.java) ?: return
            try {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, 0f, listener, Looper.getMainLooper())
                users += user
            } catch (e: SecurityException) {
                return
            } catch (e: IllegalArgumentException) {
                return
            }
        }

        /** Ends [user]'s updates; the GPS stops once no user is left. */
        @JvmStatic
        fun stopUpdates(context: Context, user: Any = Unit) {
            users -= user
            if (users.isEmpty()) context.getSystemService(LocationManager::class.java)?.removeUpdates(listener)
        }
    }
}
