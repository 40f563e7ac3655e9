/*
 * Shows a timeline of event updates in a RecyclerView, where each list item can be a header, a
 * status string, a nested list or a ListUpdate subtype. getItemViewType turns each item into a
 * numeric view type, and onCreateViewHolder uses the same numbers to build the matching holder, so
 * the two mappings must change together. onBindViewHolder then casts the item to the type that
 * holder expects and fills its views. Nested horizontal lists save their scroll state in
 * savedStates when recycled, keyed by adapter position, and get it back on the next bind at that
 * position.
 */
package timeline

import android.annotation.SuppressLint
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.euroeyescyclassics2021.R
import common.GenericViewHolderFactory
import databinding.ItemHeaderBinding
import databinding.ItemHorizontalInfoListBinding
import databinding.ItemUpdateGeneralBinding
import databinding.ItemUpdateParticipantFinishedBinding
import databinding.ItemUpdateParticipantStartedBinding
import databinding.ItemUpdateSelfieBinding
import databinding.ItemUpdatesEmptyBinding
import dates.DateFormatter
import extensions.ViewExtensions
import features.FeatureViews
import theme.ThemeColors
import app.util.UiUtils
import app.ui.listeners.Callback
import viewholders.EmptyUpdatesViewHolder
import viewholders.FeaturedUpdateViewHolder
import viewholders.HorizontalSponsorListViewHolder
import viewholders.ImageViewHolder
import viewholders.InfoListViewHolder
import viewholders.LiveTrackingAction
import viewholders.ParticipantFinishedViewHolder
import viewholders.ParticipantStartedViewHolder
import viewholders.SavedStateViewHolder
import viewholders.SelfieViewHolder
import viewholders.SpacingItemDecoration
import viewholders.TextViewHolder
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.event_core.global.Feature

/**
 * The click callbacks get either the item found at the clicked position or the nested shortcut or
 * sponsor itself; the two nullable callbacks are simply skipped when absent.
 */
class UpdatesAdapter(
    private val onItemClick: (item: Any) -> Unit,
    private val onParticipantClick: (item: ListUpdate.ParticipantStarted) -> Unit,
    private val onEmptyButtonClick: (() -> Unit)?,
    private val onRetryClick: (() -> Unit)?
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = DiffCallback()
    }

    /**
     * Holds the layout-manager state of nested lists, keyed by adapter position and filled only in
     * onViewRecycled.
     */
    private val savedStates = SparseArray<Parcelable>()

    /**
     * Small negative numbers mark rows that are not updates; the larger constants mark the
     * ListUpdate subtypes. Anything not matched gets 0, which onCreateViewHolder sends to the
     * generic holder.
     */
    override fun getItemViewType(position: Int): Int {
        // A List item must not be empty, because its type is judged by its first element; only a
        // list that starts with a ListShortcut becomes -2. The string "updates_empty" becomes -4,
        // and any other string becomes -5.
        return when (val item = getItem(position)) {
            is UpdateHeaderType -> -1
            is String -> if (item == "updates_empty") -4 else -5
            is List<*> -> if (item.first() is ListShortcut) -2 else -3
            is ListUpdate -> when (item) {
                is ListUpdate.Featured -> -290659282
                is ListUpdate.General -> -80148248
                is ListUpdate.ParticipantStarted -> -1451494539
                is ListUpdate.ParticipantFinished -> 257846270
                is ListUpdate.Sponsors -> -1836117863
                is ListUpdate.Partners -> 1189002411
                is ListUpdate.Selfie -> -906020504
                else -> 0
            }
            else -> 0
        }
    }

    /**
     * Each branch casts the item to the type its holder was created for, so an item whose view
     * type and holder disagree would throw a ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is TextViewHolder) {
            val type = item as UpdateHeaderType
            val binding = holder.binding
            binding.text.setText(type.titleRes)
            binding.action.isVisible = type.directions != null
            binding.action.text = type.actionTextRes?.let { binding.root.context.getString(it) } ?: ""
            // "See all" leads where the title does.
            UiUtils.setViewClickListener(holder, binding.action) { onItemClick(getItem(it)) }
        } else if (holder is InfoListViewHolder) {
            holder.adapter.submitList(item as List<ListShortcut>)
            // Restores the horizontal scroll that was saved when a holder at this position was
            // last recycled.
            savedStates[position]?.let { holder.layoutManager.onRestoreInstanceState(it) }
        } else if (holder is HorizontalSponsorListViewHolder) {
            val sponsors = when (item) {
                is ListUpdate.Sponsors -> item.sponsors
                is ListUpdate.Partners -> item.sponsors
                else -> emptyList<Sponsor>()
            }

            // Each gap between sponsors counts once, so the total is (n - 1) gaps. For example, 3
            // sponsors with 8px spacing give 16px, and an empty list gives 0.
            val spacing = holder.binding.root.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
            holder.layoutManager.totalSpacing = maxOf(0, sponsors.size - 1) * spacing
            val binding = holder.binding
            // Replace the previous spacing decoration instead of stacking them
            holder.decoration?.let { binding.recyclerView.removeItemDecoration(it) }
            val decoration = SpacingItemDecoration(spacing)
            binding.recyclerView.addItemDecoration(decoration)
            holder.decoration = decoration
            holder.adapter.submitList(sponsors)

            savedStates[position]?.let { holder.layoutManager.onRestoreInstanceState(it) }
        } else if (holder is FeaturedUpdateViewHolder) {
            holder.bind(item as ListUpdate.Featured)
        } else if (holder is ParticipantStartedViewHolder) {
            val update = item as ListUpdate.ParticipantStarted
            // Called before rebinding. It is the same hook that onViewRecycled calls for Callback
            // holders.
            holder.onUnbind()
            val participant = update.participant
            holder.binding.followButton.setProfileState(participant)
            val binding = holder.binding
            binding.title.text = update.title
            update.participant.profile?.imageUrl?.let { binding.image.load(it) }
            binding.initials.text = update.participant.initials()
            // The initials are shown exactly when the profile has no image URL.
            binding.initials.isVisible = update.participant.profile?.imageUrl == null
            val progress = participant.progress()
            binding.participantProgress.progress = progress.percentage()
            binding.liveTrackingButton.setTextColor(ViewExtensions.toColorStateList(ThemeColors.primaryColor()))
            binding.liveTrackingButton.backgroundTintList = ViewExtensions.toColorStateList(ThemeColors.primaryColor())
            binding.time.text = DateFormatter.format(update.timestamp, binding.root.context)
        } else if (holder is ParticipantFinishedViewHolder) {
            val update = item as ListUpdate.ParticipantFinished
            holder.onUnbind()
            val participant = update.participant
            // Hands the follow button to FeatureViews together with the LIVE_TRACKING feature and
            // a LiveTrackingAction built from this update.
            FeatureViews.bind(
                holder.binding.followButton,
                arrayOf(Feature.LIVE_TRACKING),
                true,
                LiveTrackingAction(update)
            )
            holder.binding.initials.text = participant.initials()
            val binding = holder.binding
            binding.title.text = update.title
            update.participant.profile?.imageUrl?.let { binding.image.load(it) }
            binding.initials.isVisible = update.participant.profile?.imageUrl == null
            val progress = participant.progress()
            binding.participantProgress.progress = progress.percentage()
            binding.distance.text = progress.distanceText(holder.binding.root.context)
            binding.duration.text = participant.formattedDuration()
            binding.time.text = DateFormatter.format(update.timestamp, binding.root.context)
        } else if (holder is ImageViewHolder) {
            val general = item as ListUpdate.General
            holder.onUnbind()
            val binding = holder.binding
            // The constraints are cloned from the current layout, and both branches below set the
            // ratio and height explicitly. This way a recycled holder never keeps the shape from
            // its previous item.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.layout)
            val imageUrl = general.imageUrl
            if (imageUrl != null) {
                // With an image, the card is square: height 0 lets the 1:1 ratio decide the height
                // from the width.
                constraintSet.getConstraint(R.id.card).layout.dimensionRatio = "1:1"
                constraintSet.applyTo(binding.layout)
                binding.image.isVisible = true
                binding.card.layoutParams.height = 0
                binding.image.load(imageUrl)
            } else {
                // Without an image, the ratio is cleared and the card wraps its text content.
                constraintSet.getConstraint(R.id.card).layout.dimensionRatio = "0"
                constraintSet.applyTo(binding.layout)
                binding.image.isVisible = false
                binding.card.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.sponsoredTag.isVisible = general.sponsored
            binding.title.text = general.title
            binding.subtitle.text = general.subtitle
            binding.time.text = DateFormatter.format(general.timestamp, binding.root.context)
        } else if (holder is SelfieViewHolder) {
            val selfie = item as ListUpdate.Selfie
            holder.onUnbind()
            val binding = holder.binding
            binding.image.load(selfie.imageUrl)
            binding.time.text = DateFormatter.format(selfie.timestamp, binding.root.context)
            // A non-clickable selfie drops its listener and clickability, so a holder reused from
            // a clickable selfie stops reacting to taps.
            if (selfie.clickable) {
                ViewExtensions.setItemClickListener(holder, holder.onClick)
            } else {
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
            }
        } else if (holder is GenericViewHolderFactory) {
            onRetryClick?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header, update and selfie callbacks get a position and call getItem only when tapped, so
        // they act on the list as it is at tap time. The nested-list holders instead pass the
        // shortcut or sponsor that was tapped.
        val viewHolder = when (viewType) {
            -1 -> TextViewHolder(
                ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) { onItemClick(getItem(it)) }
            -2 -> InfoListViewHolder(
                ItemHorizontalInfoListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) { shortcut -> onItemClick(shortcut) }
            -4 -> EmptyUpdatesViewHolder(
                ItemUpdatesEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) { onEmptyButtonClick?.invoke() }
            -1451494539 -> ParticipantStartedViewHolder(
                ItemUpdateParticipantStartedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                { position -> onItemClick(getItem(position)) },
                { position -> onParticipantClick(getItem(position) as ListUpdate.ParticipantStarted) }
            )
            // The view types -3 and -5 have no branch here, and neither does 0, so they fall
            // through to GenericViewHolderFactory.create.
            257846270 -> ParticipantFinishedViewHolder(
                ItemUpdateParticipantFinishedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) { position -> onItemClick(getItem(position)) }
            -80148248 -> ImageViewHolder(
                ItemUpdateGeneralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) { onItemClick(getItem(it)) }
            -1836117863 -> HorizontalSponsorListViewHolder.create(
                parent,
                true
            ) { sponsor ->
                onItemClick(sponsor)
            }
            // Partners use the same sponsor-list holder as Sponsors (-1836117863); they differ
            // only in the boolean flag passed to create.
            1189002411 -> HorizontalSponsorListViewHolder.create(
                parent,
                false
            ) { sponsor ->
                onItemClick(sponsor)
            }
            -290659282 -> FeaturedUpdateViewHolder.create(parent) { onItemClick(getItem(it)) }
            -906020504 -> SelfieViewHolder(
                ItemUpdateSelfieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) { onItemClick(getItem(it)) }
            else -> return GenericViewHolderFactory.create(parent)
        }

        return viewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Remember the scroll position of nested lists so it can be restored on rebind
        if (holder is SavedStateViewHolder) {
            // The state is saved under the holder's adapter position at recycle time. This is the
            // key that onBindViewHolder reads back for nested lists.
            savedStates.put(holder.adapterPosition, holder.savedState().onSaveInstanceState())
        } else if (holder is Callback) {
            // Holders that are not SavedStateViewHolder but do implement Callback get the onUnbind
            // hook instead.
            holder.onUnbind()
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Two strings are never the same item, so a string row is always removed and inserted
            // again rather than updated in place.
            if (oldItem is String && newItem is String) return false
            // Any other pair counts as the same item when both have the same runtime class.
            // Whether the row then changes is decided by areContentsTheSame.
            return oldItem::class == newItem::class
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Uses equals, so a content match relies on the item types defining equality (for
            // example data classes); otherwise only the same instance matches.
            return oldItem == newItem
        }
    }


}
