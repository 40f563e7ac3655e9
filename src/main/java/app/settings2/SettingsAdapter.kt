/*
 * Shows a list of settings items in a RecyclerView, with one layout and view holder for each kind
 * of item. getItemViewType encodes each item's kind as a SettingsType ordinal, and
 * onCreateViewHolder maps that number back to a layout, so the two must stay in step. Clickable
 * rows get small handler objects that hold this adapter and send clicks back to onButtonClick or
 * onSwitchChange. List updates are diffed through the companion's shared diffCallback.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.github.lzyzsd.circleprogress.DonutProgress
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ItemSettingsBinding
import databinding.ItemSettingsHeaderBinding
import databinding.ItemSettingsRowBinding
import databinding.ItemSettingsSpaceBinding
import holders.ButtonViewHolder
import holders.HeaderViewHolder
import holders.ImageViewHolder
import holders.LocalSwitchViewHolder
import holders.NotificationSwitchViewHolder
import holders.RemoteSwitchViewHolder
import holders.SettingsViewHolder
import holders.SpaceViewHolder
import holders.ValueButtonViewHolder
import java.util.Objects
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.data.model.SettingsType

/**
 * onButtonClick receives the action of every tapped button, value button or image row.
 * onSwitchChange may be null, and the switch handlers then drop the change.
 */
class SettingsAdapter(
				val onButtonClick: (SettingsButtonAction) -> Unit,
				val onSwitchChange: ((SettingsSwitchAction, Boolean) -> Unit)? = null
) : ListAdapter<SettingsItem, SettingsViewHolder>(diffCallback) {

	/**
	 * Returns the SettingsType ordinal for the item's kind, and onCreateViewHolder compares
	 * against the same ordinals, so reordering SettingsType shifts both sides together.
	 */
	override fun getItemViewType(position: Int) = when (getItem(position)) {
		is SettingsItem.Header -> SettingsType.HEADER.ordinal
		is SettingsItem.Space -> SettingsType.SPACE.ordinal
		is SettingsItem.Button -> SettingsType.BUTTON.ordinal
		is SettingsItem.ValueButton -> SettingsType.VALUE_BUTTON.ordinal
		is SettingsItem.RemoteSwitch -> SettingsType.SWITCH_REMOTE.ordinal
		is SettingsItem.NotificationSwitch -> SettingsType.SWITCH_NOTIFICATION.ordinal
		is SettingsItem.LocalSwitch -> SettingsType.SWITCH_LOCAL.ordinal
		is SettingsItem.Image -> SettingsType.IMAGE.ordinal
		else -> 0
	}

	/**
	 * The flag is true only when a next item exists and is neither a Header nor a Space. For
	 * [Header, Button, Button, Space], position 1 gets true, position 2 gets false because a Space
	 * follows, and position 3 gets false because getOrNull returns null past the end.
	 */
	override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
		val settingsItem = getItem(position)
		val nextItem = currentList.getOrNull(position.plus(1))
		holder.bind(settingsItem, nextItem != null && nextItem !is SettingsItem.Header && nextItem !is SettingsItem.Space)
	}

	/**
	 * The image, header, space, button and value button layouts are bound by hand, and a missing
	 * required child throws NullPointerException. Any unmatched view type, SWITCH_REMOTE included,
	 * falls to the last branch.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
		return when (viewType) {
			SettingsType.IMAGE.ordinal -> {
				// Passing false for attachToRoot returns the row view itself, and the RecyclerView
				// attaches it later.
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_image, parent, false)
				// id of the view that is looked up, reported if it is missing
				var missingId = R.id.background
				val background = ViewBindings.findChildViewById<View>(view, R.id.background) as ImageView?
				if (background != null) {
					// Each nested lookup first moves missingId forward, so if background exists
					// but image does not, the exception below names image.
					missingId = R.id.image
					val image = ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?
					if (image != null) {
						missingId = R.id.imageContainer
						val imageContainer = ViewBindings.findChildViewById<View>(view, R.id.imageContainer) as CardView?
						if (imageContainer != null) {
							missingId = R.id.initials
							val initials = ViewBindings.findChildViewById<View>(view, R.id.initials) as TextView?
							if (initials != null) {
								missingId = R.id.progress
								val progress = ViewBindings.findChildViewById<View>(view, R.id.progress) as DonutProgress?
								if (progress != null) {
									return ImageViewHolder(
													ItemSettingsBinding(view as ConstraintLayout, background, image,
																	imageContainer, initials, progress, 2),
													ImageClickHandler(this)
									)
								}
							}
						}
					}
				}
				// Reached when any lookup returns null; getResourceName turns missingId into its
				// full resource name for the message.
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			SettingsType.HEADER.ordinal -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_header, parent, false)
				Objects.requireNonNull(view, "rootView")
				// The header layout's root is itself the title TextView, so the same view fills
				// both binding slots.
				val title = view as TextView
				HeaderViewHolder(ItemSettingsHeaderBinding(title, title, 3))
			}
			SettingsType.SPACE.ordinal -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_space, parent, false)
				Objects.requireNonNull(view, "rootView")
				SpaceViewHolder(ItemSettingsSpaceBinding(view))
			}
			SettingsType.BUTTON.ordinal -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_button, parent, false)
				var missingId = R.id.arrow
				val arrow = ViewBindings.findChildViewById<View>(view, R.id.arrow) as ImageView?
				if (arrow != null) {
					val layout = view as RelativeLayout
					missingId = R.id.divider
					val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
					if (divider != null) {
						missingId = R.id.icon
						val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
						if (icon != null) {
							missingId = R.id.title
							val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
							if (title != null) {
								return ButtonViewHolder(
												ItemSettingsRowBinding(layout, arrow, layout, divider, icon, title),
												ButtonClickHandler(this)
								)
							}
						}
					}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			// Same lookup pattern as the button row, checking arrow, divider, title and value in
			// that order; the first one missing is named.
			SettingsType.VALUE_BUTTON.ordinal -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_value_button, parent, false)
				var missingId = R.id.arrow
				val arrow = ViewBindings.findChildViewById<View>(view, R.id.arrow) as ImageView?
				if (arrow != null) {
					val layout = view as RelativeLayout
					missingId = R.id.divider
					val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
					if (divider != null) {
						missingId = R.id.title
						val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
						if (title != null) {
							missingId = R.id.value
							val value = ViewBindings.findChildViewById<View>(view, R.id.value) as TextView?
							if (value != null) {
								return ValueButtonViewHolder(
												ItemSettingsBinding(layout, arrow, layout, divider, title, value, 3),
												ValueButtonClickHandler(this)
								)
							}
						}
					}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			SettingsType.SWITCH_LOCAL.ordinal -> LocalSwitchViewHolder(
							ItemSettingsRowBinding.inflate(LayoutInflater.from(parent.context),
											parent)
			)
			// The switch handlers pass (action, enabled) on to onSwitchChange.
			SettingsType.SWITCH_NOTIFICATION.ordinal -> NotificationSwitchViewHolder(
							ItemSettingsRowBinding.inflate(LayoutInflater.from(parent.context),
											parent),
							NotificationSwitchHandler(this)
			)
			else -> RemoteSwitchViewHolder(
							ItemSettingsRowBinding.inflate(LayoutInflater.from(parent.context),
											parent),
							LocalSwitchHandler(this)
			)
		}
	}

	companion object {
		/**
		 * One callback is shared by every adapter instance. Items match only when they are equal,
		 * so DiffUtil shows a changed item as a removal plus an insertion. Contents are then
		 * judged by class alone.
		 */
		private val diffCallback = object : DiffUtil.ItemCallback<SettingsItem>() {
			override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) =
							oldItem == newItem

			override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) =
							oldItem::class == newItem::class
		}
	}
}
