package nu.veldezo.event_core.data.model

/**
 * The kind of a settings row; the ordinal is the row's view type. SWITCH_REMOTE comes first: the
 * settings list gives the switch rows it has no branch for (Switch, SwitchWithKey, GpsSwitch,
 * LiveTrackingSwitch) view type 0, and those are switches whose value the server or the event's
 * settings keep.
 */
enum class SettingsType {
    SWITCH_REMOTE,
    HEADER,
    SPACE,
    BUTTON,
    VALUE_BUTTON,
    SWITCH_NOTIFICATION,
    SWITCH_LOCAL,
    IMAGE,
}
