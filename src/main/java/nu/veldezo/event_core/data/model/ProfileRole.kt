/*
 * The role of a profile at an event, read from lowercase JSON names.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class ProfileRole {
    @Json(name = "participant")
    PARTICIPANT,

    @Json(name = "volunteer")
    VOLUNTEER,

    @Json(name = "supporter")
    SUPPORTER,

    @Json(name = "organizer")
    ORGANIZER,
}
