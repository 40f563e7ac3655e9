package nu.veldezo.shared.data.model

import com.squareup.moshi.Json

enum class Gender(val key: String) {
    @Json(name = "male")
    MALE("male"),

    @Json(name = "female")
    FEMALE("female"),

    @Json(name = "other")
    OTHER("other"),
}
