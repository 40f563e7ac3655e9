package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class Continent {
    @Json(name = "africa")
    AFRICA,

    @Json(name = "asia")
    ASIA,

    @Json(name = "europe")
    EUROPE,

    @Json(name = "north_america")
    NORTH_AMERICA,

    @Json(name = "oceania")
    OCEANIA,

    @Json(name = "south_america")
    SOUTH_AMERICA,
}
