package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime

data class Race(
    val id: Long,
    val name: String = "",
    val startTime: ZonedDateTime? = null,
    val distance: Double = 0.0,
    val state: RaceState = RaceState.BEFORE,
    val sport: Sport = Sport.UNKNOWN,
    val startType: RaceStartType? = null,
    val stats: RaceStats? = null,
    val route: List<Coordinate>? = null,
    val timingLoops: List<TimingLoop>? = null,
    val registerUrl: String? = null,
    val color: String? = null,
) {
    /** The route as map points. */
    fun latLngs(): List<LatLng> = route?.map { LatLng(it.latitude, it.longitude) } ?: emptyList()
}
