package analytics

/**
 * What the screens' analytics helpers share: the [sender] their events go through (also named
 * [tracker] and [logger] by the screens) and the screen-view event of their screen.
 */
abstract class ScreenTracker(@JvmField val sender: ApiService, private val screenView: String?) {

    @JvmField
    val tracker: ApiService = sender

    @JvmField
    val logger: ApiService = sender

    @JvmField
    val analytics: ApiService = sender

    /** Sends the screen-view event, where the screen has one. */
    fun trackScreen() {
        screenView?.let { sender.track(AnalyticsEvent(it, AnalyticsParams.Timed())) }
    }
}
