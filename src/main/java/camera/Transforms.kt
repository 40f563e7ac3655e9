package camera

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** Camera moves of the app's maps. */
object Transforms {
    /** Centres the camera on [point], keeping the zoom. */
    @JvmStatic
    fun centerOn(point: LatLng?): CameraUpdate = CameraUpdateFactory.newLatLng(requireNotNull(point))
}
