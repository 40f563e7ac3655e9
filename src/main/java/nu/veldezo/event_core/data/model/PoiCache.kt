package nu.veldezo.event_core.data.model

/** The markers of a race (null until loaded) and the colour to draw them in. */
data class PoiCache(
    @JvmField val raceId: Long,
    @JvmField val pois: List<Poi>?,
    @JvmField val color: Int,
)
