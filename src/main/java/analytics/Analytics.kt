package analytics

/**
 * The analytics of the view models built with it; [kind] names the screen (the factory's numbering).
 * Switching it off stops all the app's analytics, as the sender is shared.
 */
class Analytics(sender: ApiService, kind: Int) : ScreenTracker(sender, SCREEN_VIEWS[kind]) {

    /** Where the sign-in module's events go. */
    enum class Provider { FIREBASE }

    var enabled: Boolean
        get() = sender.enabled
        set(value) {
            sender.enabled = value
        }

    fun trackScreenView() = trackScreen()

    private companion object {
        val SCREEN_VIEWS = mapOf(4 to "edit_profile_view")
    }
}
