/*
 * Binds the settings list's rows: one holder per row layout, each given a SettingsItem and whether
 * to show the divider below it. Most holders cast the item to their own kind, so the adapter must
 * pair each view type with the matching item, or the cast throws. The button, value and image rows
 * report only the tapped adapter position and leave the caller to find the item. The switch rows
 * report the action and its new state. The titleRes extensions map each action to the string
 * resource of its title.
 */
package holders

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ItemSettingsBinding
import databinding.ItemSettingsHeaderBinding
import databinding.ItemSettingsRowBinding
import databinding.ItemSettingsSpaceBinding
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/** A row of the settings list; [bind] shows the item and the divider below it when [showDivider]. */
abstract class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called on every bind and rebind, so each implementation sets every view it changes,
     * visibility included, or a recycled row keeps the previous item's state.
     */
    abstract fun bind(item: SettingsItem, showDivider: Boolean)
}

class HeaderViewHolder(private val binding: ItemSettingsHeaderBinding) : SettingsViewHolder(binding.root) {
    override fun bind(item: SettingsItem, showDivider: Boolean) {
        // The cast throws ClassCastException for any item that is not a Header; showDivider is
        // ignored.
        binding.title.setText((item as SettingsItem.Header).titleRes)
    }
}

class SpaceViewHolder(binding: ItemSettingsSpaceBinding) : SettingsViewHolder(binding.root) {
    /**
     * A spacer row with nothing to bind.
     */
    override fun bind(item: SettingsItem, showDivider: Boolean) = Unit
}

/** A button row; a tap reports the row's position to [onClick]. */
class ButtonViewHolder(
    private val binding: ItemSettingsRowBinding,
    private val onClick: kotlin.jvm.functions.Function1<Int, Unit>,
) : SettingsViewHolder(binding.root) {
    init {
        // The listener is set once, and the position is read at tap time, so it stays correct
        // after the row moves.
        binding.root.setOnClickListener { onClick.invoke(bindingAdapterPosition) }
    }

    override fun bind(item: SettingsItem, showDivider: Boolean) {
        // A smart cast that throws for any other kind of item.
        item as SettingsItem.Button
        binding.title.setText(item.action.titleRes)
        // Visibility is set on every bind, so a recycled row that showed an icon hides it when
        // this item has none.
        binding.icon.isVisible = item.iconRes != null
        item.iconRes?.let(binding.icon::setImageResource)
        binding.divider.isVisible = showDivider
    }
}

/** A button row that shows the setting's current value; a tap reports the position. */
class ValueButtonViewHolder(
    private val binding: ItemSettingsBinding,
    private val onClick: kotlin.jvm.functions.Function1<Int, Unit>,
) : SettingsViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { onClick.invoke(bindingAdapterPosition) }
    }

    override fun bind(item: SettingsItem, showDivider: Boolean) {
        item as SettingsItem.ValueButton
        // These binding fields are nullable here, and !! requires the inflated layout to have each
        // of them.
        binding.title!!.setText(item.action.titleRes)
        binding.value!!.text = item.value
        binding.divider!!.isVisible = showDivider
    }
}

/** The profile picture row, with the initials where there is no picture; a tap reports the position. */
class ImageViewHolder(
    private val binding: ItemSettingsBinding,
    private val onClick: kotlin.jvm.functions.Function1<Int, Unit>,
) : SettingsViewHolder(binding.root) {
    init {
        // Only the image area reacts to taps, not the whole row.
        binding.imageContainer!!.setOnClickListener { onClick.invoke(bindingAdapterPosition) }
    }

    override fun bind(item: SettingsItem, showDivider: Boolean) {
        item as SettingsItem.Image
        binding.initials!!.text = item.initials
        // The image is shown only when there is a URL; the initials are set either way.
        binding.image!!.isVisible = item.imageUrl != null
        // Loaded with Coil's load extension.
        item.imageUrl?.let { binding.image.load(it) }
    }
}

/**
 * A switch row. Every switch kind of [SettingsItem] binds here; a change the user makes goes to
 * [onChange] with the row's action (none for a switch this device keeps without a handler).
 */
open class SwitchViewHolder(
    private val binding: ItemSettingsRowBinding,
    private val onChange: kotlin.jvm.functions.Function2<SettingsSwitchAction, Boolean, Unit>?,
) : SettingsViewHolder(binding.root) {

    override fun bind(item: SettingsItem, showDivider: Boolean) {
        // Reads the action, state and icon from each switch kind; GpsSwitch and LiveTrackingSwitch
        // name them isChecked and icon. Any other item returns early and leaves the row as it was
        // last bound.
        val (action, checked, icon) = when (item) {
            is SettingsItem.RemoteSwitch -> Triple(item.action, item.checked, item.iconRes)
            is SettingsItem.NotificationSwitch -> Triple(item.action, item.checked, item.iconRes)
            is SettingsItem.LocalSwitch -> Triple(item.action, item.checked, item.iconRes)
            is SettingsItem.Switch -> Triple(item.action, item.checked, item.iconRes)
            is SettingsItem.SwitchWithKey -> Triple(item.action, item.checked, item.iconRes)
            is SettingsItem.GpsSwitch -> Triple(item.action, item.isChecked, item.icon)
            is SettingsItem.LiveTrackingSwitch -> Triple(item.action, item.isChecked, item.icon)
            else -> return
        }
        binding.title.setText(action.titleRes)
        binding.icon.isVisible = icon != null
        icon?.let(binding.icon::setImageResource)
        binding.divider.isVisible = showDivider
        val toggle = binding.toggle!!
        // Removing the listener first keeps the next line from calling onChange; on a recycled
        // row, that call would report the previous row's action.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = checked
        // The new listener captures this item's action; with a null onChange, changes are not
        // reported.
        toggle.setOnCheckedChangeListener { _, isChecked -> onChange?.invoke(action, isChecked) }
    }
}

/**
 * Passes a non-null handler, so the user's changes are reported.
 */
class RemoteSwitchViewHolder(binding: ItemSettingsRowBinding, onChange: kotlin.jvm.functions.Function2<SettingsSwitchAction, Boolean, Unit>) :
    SwitchViewHolder(binding, onChange)

class NotificationSwitchViewHolder(binding: ItemSettingsRowBinding, onChange: kotlin.jvm.functions.Function2<SettingsSwitchAction, Boolean, Unit>) :
    SwitchViewHolder(binding, onChange)

/**
 * Passes no handler, so toggling changes only the switch itself.
 */
class LocalSwitchViewHolder(binding: ItemSettingsRowBinding) : SwitchViewHolder(binding, null)

/** The row title of each button action. */
@get:StringRes
val SettingsButtonAction.titleRes: Int
    get() = when (this) {
        // The when has no else, so a new SettingsButtonAction will not compile until it gets a
        // title here.
        SettingsButtonAction.ABOUT -> R.string.settings_about
        SettingsButtonAction.APPEARANCE -> R.string.settings_appearance
        SettingsButtonAction.EDIT_PROFILE -> R.string.settings_edit_profile
        SettingsButtonAction.FEATURES -> R.string.settings_features
        SettingsButtonAction.LOG_OUT -> R.string.settings_log_out
        SettingsButtonAction.PRIVACY_POLICY -> R.string.settings_privacy_policy
        SettingsButtonAction.UNITS -> R.string.settings_units
        SettingsButtonAction.LOG_IN -> R.string.settings_log_in
        SettingsButtonAction.REGISTER -> R.string.settings_register
        SettingsButtonAction.TERMS_OF_USE -> R.string.settings_terms_of_use
        SettingsButtonAction.FEEDBACK -> R.string.settings_feedback
        SettingsButtonAction.IMAGE -> R.string.settings_image
        SettingsButtonAction.GPS_TRACKING_ON -> R.string.settings_gps_tracking_on
        SettingsButtonAction.GPS_TRACKING_ENABLE -> R.string.settings_gps_tracking_enable
    }

/** The row title of each switch action. */
@get:StringRes
val SettingsSwitchAction.titleRes: Int
    get() = when (this) {
        // The same exhaustive mapping for the switch actions: each new constant needs its own
        // title.
        SettingsSwitchAction.NEWSLETTER -> R.string.settings_newsletter
        SettingsSwitchAction.GENERAL_UPDATES -> R.string.settings_switch_general_updates
        SettingsSwitchAction.LIVE_TRACKING_UPDATES -> R.string.notification_setting_timing_live_tracking_enabled
        SettingsSwitchAction.PRIVATE_ACCOUNT -> R.string.settings_private_account
        SettingsSwitchAction.USE_GPS -> R.string.settings_use_gps
        SettingsSwitchAction.LIVE_TRACKING_ALL -> R.string.settings_live_tracking_all
        SettingsSwitchAction.LIVE_TRACKING_FAVOURITES -> R.string.settings_live_tracking_favourites
        SettingsSwitchAction.LIVE_TRACKING_FOLLOWING -> R.string.settings_live_tracking_following
    }
