package nu.veldezo.event_core.data.model

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import nu.veldezo.event_core.R

/** The sport of an event or race; names the server does not know map to UNKNOWN. */
enum class Sport(val key: String, @StringRes val nameRes: Int) {
    @Json(name = "unknown")
    UNKNOWN("unknown", R.string.sport_unknown),

    @Json(name = "running")
    RUNNING("running", R.string.sport_running),

    @Json(name = "cycling")
    CYCLING("cycling", R.string.sport_cycling),

    @Json(name = "swimming")
    SWIMMING("swimming", R.string.sport_swimming),

    @Json(name = "triathlon")
    TRIATHLON("triathlon", R.string.sport_triathlon),

    @Json(name = "walking")
    WALKING("walking", R.string.sport_walking);

    /** A multi-sport race, whose participants have one leg per sport. */
    fun isMellaRel(): Boolean = this == TRIATHLON

    /** The sport's icon. */
    @get:DrawableRes
    val iconRes: Int
        get() = when (this) {
            UNKNOWN -> R.drawable.ic_sport_unknown
            RUNNING -> R.drawable.ic_sport_running
            CYCLING -> R.drawable.ic_sport_cycling
            SWIMMING -> R.drawable.ic_sport_swimming
            TRIATHLON -> R.drawable.ic_sport_triathlon
            WALKING -> R.drawable.ic_sport_walking
        }

    /** The sport's colour, which its card is filled with. */
    @ColorInt
    fun getColor(context: Context): Int = ContextCompat.getColor(
        context,
        when (this) {
            UNKNOWN -> R.color.sport_unknown
            RUNNING -> R.color.sport_running
            CYCLING -> R.color.sport_cycling
            SWIMMING -> R.color.sport_swimming
            TRIATHLON -> R.color.sport_triathlon
            WALKING -> R.color.sport_walking
        }
    )
}
