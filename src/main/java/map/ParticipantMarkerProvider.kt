package map

import android.content.Context
import android.location.LocationManager

/** Whether this device can place its own participant marker: its location (GPS or network) is on. */
class ParticipantMarkerProvider {

    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
