package nu.veldezo.event_core.feature.settings

/** What the settings screen is asked to do besides showing its rows. */
sealed class SettingsViewModelEvent {
    /** The app's language changed: the screen reloads its resources. */
    object LanguageChanged : SettingsViewModelEvent()

    /** Open the system notification settings of the app [packageName]. */
    class SelectNotifications(val packageName: String) : SettingsViewModelEvent()

    /** Ask before the account is deleted. */
    object SelectDeleteAccountConfirmation : SettingsViewModelEvent()
}
