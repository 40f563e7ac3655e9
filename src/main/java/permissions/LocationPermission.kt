package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The location permission that the maps' location dot needs. */
class LocationPermission {
    companion object {
        /** Whether fine or coarse location is granted. */
        fun isGranted(context: Context): Boolean =
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }

        /** The same check, under the name the tracking observer (SettingsObserver 6) calls. */
        fun hasPermission(context: Context): Boolean = isGranted(context)
    }
}
