package nu.veldezo.event_core.feature.main

/** The main menu's screens that another screen can ask the main shell to show. */
enum class MainMenuScreen {
    HOME,
}
