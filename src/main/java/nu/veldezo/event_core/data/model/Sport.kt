package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** The sport of an event or race; names the server does not know map to UNKNOWN. */
enum class Sport(val key: String) {
    @Json(name = "unknown")
    UNKNOWN("unknown"),

    @Json(name = "running")
    RUNNING("running"),

    @Json(name = "cycling")
    CYCLING("cycling"),

    @Json(name = "swimming")
    SWIMMING("swimming"),

    @Json(name = "triathlon")
    TRIATHLON("triathlon"),

    @Json(name = "walking")
    WALKING("walking"),
}
