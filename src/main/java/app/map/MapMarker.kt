package app.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/** A participant's marker on the tracking map and the position it is to move to. */
class MapMarker(val id: Long, val marker: Marker, val target: LatLng)
