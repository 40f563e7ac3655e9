package nu.veldezo.event_core.data.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.ColorInt
import com.squareup.moshi.Json

/** A colour of a timeline header button, its text or its icon. */
enum class HeaderButtonColor(@ColorInt private val argb: Int) {
    @Json(name = "transparent")
    TRANSPARENT(Color.TRANSPARENT),

    @Json(name = "white")
    WHITE(Color.WHITE),

    @Json(name = "black")
    BLACK(Color.BLACK);

    companion object {
        /** The colour of a button's text or icon. */
        fun getColor(context: Context, color: HeaderButtonColor?): ColorStateList =
            ColorStateList.valueOf(getBackgroundColor(color))

        /** A missing colour is transparent. */
        @ColorInt
        fun getBackgroundColor(color: HeaderButtonColor?): Int = (color ?: TRANSPARENT).argb
    }
}
