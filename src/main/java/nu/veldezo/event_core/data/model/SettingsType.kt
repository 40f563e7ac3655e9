package nu.veldezo.event_core.data.model

/** The kind of a settings row; the ordinal is the row's view type. */
enum class SettingsType {
    HEADER,
    SPACE,
    BUTTON,
    VALUE_BUTTON,
    SWITCH_REMOTE,
    SWITCH_NOTIFICATION,
    SWITCH_LOCAL,
    IMAGE,
}
