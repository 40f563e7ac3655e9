package nu.veldezo.event_core.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A row of the settings screen. */
sealed class SettingsItem {

    data class Header(@StringRes val titleRes: Int) : SettingsItem()

    object Space : SettingsItem()

    data class Button(
        @DrawableRes val iconRes: Int? = null,
        val action: SettingsButtonAction,
    ) : SettingsItem()

    /** A button that shows the current [value] of its setting. */
    data class ValueButton(
        val action: SettingsButtonAction,
        val value: String? = null,
        @DrawableRes val iconRes: Int? = null,
    ) : SettingsItem()

    /** A switch whose value the server keeps. */
    data class RemoteSwitch(
        val action: SettingsSwitchAction,
        val checked: Boolean,
        @DrawableRes val iconRes: Int? = null,
    ) : SettingsItem()

    /** A switch of a notification channel of the device. */
    data class NotificationSwitch(
        val action: SettingsSwitchAction,
        val checked: Boolean,
        @DrawableRes val iconRes: Int? = null,
    ) : SettingsItem()

    /** A switch whose value this device keeps. */
    data class LocalSwitch(
        val action: SettingsSwitchAction,
        val checked: Boolean,
        @DrawableRes val iconRes: Int? = null,
    ) : SettingsItem()

    /** The profile picture, or the initials where there is none. */
    data class Image(
        val imageUrl: String? = null,
        val initials: String = "",
    ) : SettingsItem()

    data class Switch(
        val action: SettingsSwitchAction,
        val checked: Boolean,
        @DrawableRes val iconRes: Int? = null,
    ) : SettingsItem()

    /** A switch of one of the notification settings, stored under [key]. */
    data class SwitchWithKey(
        val action: SettingsSwitchAction,
        @DrawableRes val iconRes: Int? = null,
        val key: String,
        val checked: Boolean,
    ) : SettingsItem()

    data class GpsSwitch(
        @DrawableRes val icon: Int,
        val isChecked: Boolean,
        val action: SettingsSwitchAction,
    ) : SettingsItem()

    data class LiveTrackingSwitch(
        @DrawableRes val icon: Int,
        val title: String,
        val isChecked: Boolean,
        val action: SettingsSwitchAction,
    ) : SettingsItem()
}
