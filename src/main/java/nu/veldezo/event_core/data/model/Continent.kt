/*
 * Continents as the API names them, each holding its JSON name twice: as the Moshi name it is read
 * from and as key. A new constant needs both kept equal.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** A continent; key is its name in the API. */
enum class Continent(val key: String) {
    @Json(name = "africa")
    AFRICA("africa"),

    @Json(name = "asia")
    ASIA("asia"),

    @Json(name = "europe")
    EUROPE("europe"),

    @Json(name = "north_america")
    NORTH_AMERICA("north_america"),

    @Json(name = "oceania")
    OCEANIA("oceania"),

    @Json(name = "south_america")
    SOUTH_AMERICA("south_america"),
}
