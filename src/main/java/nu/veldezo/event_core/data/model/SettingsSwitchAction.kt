package nu.veldezo.event_core.data.model

/** What a switch row of the settings screen turns on or off. */
enum class SettingsSwitchAction {
    NEWSLETTER,
    GENERAL_UPDATES,
    LIVE_TRACKING_UPDATES,
    PRIVATE_ACCOUNT,
    USE_GPS,
    LIVE_TRACKING_ALL,
    LIVE_TRACKING_FAVOURITES,
    LIVE_TRACKING_FOLLOWING,
}
