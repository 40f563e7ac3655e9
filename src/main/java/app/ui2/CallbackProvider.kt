package app.ui2

import analytics.ApiService
import analytics.ScreenTracker

/** The analytics of the view models built with it; [kind] names the screen (the factory's numbering). */
class CallbackProvider(sender: ApiService, kind: Int) : ScreenTracker(sender, SCREEN_VIEWS[kind]) {

    private companion object {
        val SCREEN_VIEWS = mapOf(3 to "timeline_view")
    }
}
