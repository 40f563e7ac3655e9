package nu.veldezo.event_core.data.model

/** What a button row of the settings screen does. */
enum class SettingsButtonAction {
    ABOUT,
    APPEARANCE,
    EDIT_PROFILE,
    FEATURES,
    LOG_OUT,
    PRIVACY_POLICY,
    UNITS,
    LOG_IN,
    REGISTER,
    TERMS_OF_USE,
    FEEDBACK,
    IMAGE,
    GPS_TRACKING_ON,
    GPS_TRACKING_ENABLE,
}
