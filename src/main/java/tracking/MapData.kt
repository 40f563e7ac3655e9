package tracking

import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.TimingLoop

/** What the tracking map draws of a race: its route, its timing loops and the passings of the followed participants. */
data class MapData(
    val path: List<LatLng>,
    val timelines: List<TimingLoop>,
    val passings: List<Any>
)
