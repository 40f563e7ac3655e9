package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** What a button of the timeline header leads to. */
enum class ButtonAction {
    @Json(name = "selfie")
    SELFIE,

    @Json(name = "live_tracking")
    LIVE_TRACKING,

    @Json(name = "ranking")
    RANKING,

    @Json(name = "registration")
    REGISTRATION,
}
