package nu.veldezo.event_core.feature.profile

import com.mylaps.eventapp.euroeyescyclassics2021.R

/** One-off requests of the signed-in profile page. */
sealed class UiEvent {
    /** Open [url] in the browser. */
    open class OpenUrl(val url: String) : UiEvent()
}

/** The bottom navigation's items that the profile pages lead to. */
object BottomNav {
    @JvmField
    val MENU_EVENTS = R.id.events_overview
}
