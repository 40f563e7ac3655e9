package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** An icon that the server names for a link, a header button or a timing loop. */
enum class Icon {
    @Json(name = "general_social")
    GENERAL_SOCIAL,

    @Json(name = "start")
    START,

    @Json(name = "finish")
    FINISH,
}
