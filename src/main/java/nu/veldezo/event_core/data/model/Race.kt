package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.ZonedDateTime
import java.util.Locale

data class Race @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val name: String = "",
    val startTime: ZonedDateTime? = null,
    /** The race distance in meters. */
    val distance: Double = 0.0,
    @JvmField val state: RaceState = RaceState.BEFORE,
    val sport: Sport = Sport.UNKNOWN,
    val startType: RaceStartType? = null,
    val stats: RaceStats? = null,
    val route: List<Coordinate>? = null,
    val timingLoops: List<TimingLoop> = emptyList(),
    val registerUrl: String? = null,
    /** The colour that the race is drawn in on maps, as ARGB. */
    @JvmField @HexColor val color: Int = DEFAULT_COLOR,
) {
    val raceState: RaceState get() = state

    /** The distance in kilometers, as "120 km" or "51.5 km". */
    val subtitle: String
        get() = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }
            .format(distance / 1000) + " km"

    val description: String get() = subtitle

    /** The timing loops, the points along the route. */
    val points: List<TimingLoop> get() = timingLoops

    /** The route as map points. */
    fun latLngs(): List<LatLng> = route?.map { LatLng(it.latitude, it.longitude) } ?: emptyList()

    fun routePoints(): List<LatLng> = latLngs()

    val coordinates: List<LatLng> get() = latLngs()

    companion object {
        /** Grey, for a race that has no colour of its own. */
        const val DEFAULT_COLOR: Int = 0xFF9E9E9E.toInt()
    }
}
