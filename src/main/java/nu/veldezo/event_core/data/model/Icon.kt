package nu.veldezo.event_core.data.model

import com.mylaps.eventapp.euroeyescyclassics2021.R
import com.squareup.moshi.Json

/** An icon that the server names for a link, a header button or a timing loop. */
enum class Icon {
    @Json(name = "general_social")
    GENERAL_SOCIAL,

    @Json(name = "start")
    START,

    @Json(name = "finish")
    FINISH;

    /** The drawable that shows this icon. */
    val imageRes: Int
        get() = when (this) {
            GENERAL_SOCIAL -> R.drawable.ic_icon_social
            START -> R.drawable.ic_icon_start
            FINISH -> R.drawable.ic_icon_finish
        }
}
