package location

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** The map point as an Android [Location], for distances (Location.distanceTo). */
fun LatLng.toLocation(): Location = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}
