package analytics

/** An analytics event: its name and parameters, as sent to Firebase Analytics. */
open class AnalyticsEvent(val name: String, val params: AnalyticsParams) {
    val parameters: Map<String, Any?> get() = params.params
}
