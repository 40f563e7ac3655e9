/*
 * Gender values as Moshi reads and writes them, each with its lowercase JSON key and the string
 * resource of its label.
 */
package nu.veldezo.shared.data.model

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import nu.veldezo.event_core.R

enum class Gender(val key: String, @StringRes val translatedName: Int) {
    @Json(name = "male")
    MALE("male", R.string.gender_male),

    @Json(name = "female")
    FEMALE("female", R.string.gender_female),

    @Json(name = "other")
    OTHER("other", R.string.gender_other);

    val labelResId: Int get() = translatedName
}
