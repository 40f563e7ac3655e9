/*
 * Feeds a RecyclerView with three kinds of timeline header items: counters, statistics panels and
 * buttons. It picks a holder per item class and binds each from the current list. Each counter
 * bind starts a coroutine in the holder's scope. The job is stored on the holder, so a rebind or
 * recycle cancels it, and in a shared list, so detaching the adapter cancels whatever is still
 * listed. Button clicks report an adapter position, which is turned into the item through getItem.
 * Statistics rows rebuild their child views and the Flow's referenced ids on every bind, then post
 * the Flow rebuild to run later.
 */
package app.timeline

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.extensions.dpToPx
import com.mylaps.eventapp.euroeyescyclassics2021.R
import java.time.format.FormatStyle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.HeaderButtonColor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import pe.GenericViewHolderFactory
import qd.ButtonHeaderBinding
import qd.CounterHeaderBinding
import qd.StatisticsHeaderBinding
import rg.ButtonViewHolder
import rg.CounterUpdateCoroutine
import rg.CounterViewHolder
import rg.StatisticsViewHolder
import sd.DateFormatter

/**
 * lifecycleOwner is passed only to counter holders. onItemClick receives the Button item found at
 * the clicked position.
 */
class TimelineHeaderAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClick: (TimelineHeaderComponent) -> Unit
) : ListAdapter<TimelineHeaderComponent, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Holds jobs launched by counter binds so onDetachedFromRecyclerView can cancel those still
     * listed. Finished jobs are pruned on each counter bind, so repeated rebinds do not grow the
     * list without bound.
     */
    private val pendingJobs = mutableListOf<Job>()

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so every TimelineHeaderComponent subclass must map to a
        // view type here or this does not compile.
        return when (getItem(position)) {
            is TimelineHeaderComponent.Counter -> VIEW_TYPE_COUNTER
            is TimelineHeaderComponent.Statistics -> VIEW_TYPE_STATISTICS
            is TimelineHeaderComponent.Button -> VIEW_TYPE_BUTTON
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // The else branch below is reached only for a viewType that getItemViewType does not
            // produce.
            VIEW_TYPE_COUNTER -> CounterViewHolder(
                CounterHeaderBinding.inflate(inflater, parent, false),
                lifecycleOwner
            )
            VIEW_TYPE_STATISTICS -> StatisticsViewHolder(
                StatisticsHeaderBinding.inflate(inflater, parent, false)
            )
            // The position is resolved against the current list when the click happens, so the
            // item reported is whatever sits at that position then.
            VIEW_TYPE_BUTTON -> ButtonViewHolder(
                ButtonHeaderBinding.inflate(inflater, parent, false)
            ) { position ->
                onItemClick(getItem(position))
            }
            else -> GenericViewHolderFactory.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)

        // Both flags only shape button spacing. In a one-item list both are true.
        val isFirstItem = position == 0
        val isLastItem = position == currentList.lastIndex

        when (holder) {
            is CounterViewHolder -> {
                val counter = model as TimelineHeaderComponent.Counter
                // Cancels the job from this holder's previous bind first; otherwise a reused
                // holder would keep an updater for the old date running alongside the new one.
                holder.job?.cancel()

                holder.binding.apply {
                    title.text = counter.title
                    eventDate.text = DateFormatter.format(counter.date, FormatStyle.MEDIUM)
                }

                // Every launched job is also tracked in pendingJobs until the adapter is detached
                // from its RecyclerView; ended ones are dropped at the next bind.
                pendingJobs.removeAll { !it.isActive }
                holder.job = holder.scope.launch {
                    CounterUpdateCoroutine(counter.date, holder)
                }.also(pendingJobs::add)
            }

            is ButtonViewHolder -> {
                val headerButton = model as TimelineHeaderComponent.Button

                holder.binding.apply {
                    // The top spacer shows only for a non-transparent button that is not first;
                    // for example, a filled button at position 0 gets no top gap.
                    spaceTop.isGone = headerButton.color == HeaderButtonColor.TRANSPARENT || isFirstItem
                    button.text = headerButton.title
                    button.setTextColor(HeaderButtonColor.getColor(root.context, headerButton.textColor))
                    button.setIcon(headerButton.icon?.imageRes)
                    button.setIconTint(HeaderButtonColor.getColor(root.context, headerButton.colorTint))

                    // Transparent buttons lose their background entirely. Other buttons get the
                    // round drawable, tinted with the colour mapped from headerButton.color.
                    if (headerButton.color == HeaderButtonColor.TRANSPARENT) {
                        button.background = null
                    } else {
                        button.setBackgroundResource(R.drawable.item_button_round)
                        button.backgroundTintList =
                            ColorStateList.valueOf(HeaderButtonColor.getBackgroundColor(headerButton.color))
                    }

                    // The bottom spacer shows only for a non-transparent button in the last
                    // position. A filled button in the middle of a list therefore gets none.
                    spaceBottom.isGone = headerButton.color == HeaderButtonColor.TRANSPARENT || !isLastItem
                }
            }

            is StatisticsViewHolder -> {
                val statistics = model as TimelineHeaderComponent.Statistics

                holder.binding.apply {
                    // A null title hides the view; the text is still assigned, so it is empty if
                    // shown again.
                    title.isVisible = statistics.title != null
                    title.text = statistics.title
                    val context = root.context

                    // Delete previous data points
                    val statisticsLayout = valueContainer
                    // referencedIds still holds the ids generated by the previous bind, so exactly
                    // those items and dividers are removed before new ones are built.
                    valueFlow.referencedIds.forEach {
                        statisticsLayout.findViewById<View>(it).let(statisticsLayout::removeView)
                    }
                    // Collects item and divider ids in insertion order; this order becomes the
                    // Flow's layout order.
                    val viewIds = mutableListOf<Int>()

                    // Generate new data points
                    val statisticsLayoutWithStats = valueContainer
                    statistics.statistics.forEachIndexed { index, item ->
                        val inflated = LayoutInflater.from(context).inflate(
                            R.layout.item_statistics,
                            statisticsLayoutWithStats,
                            false
                        )
                        // Explicit lookups fail with a message naming the id if item_statistics
                        // lacks a subtitle or value view.
                        val subtitleView = ViewBindings.findChildViewById<TextView>(inflated, R.id.subtitle)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + inflated.resources.getResourceName(R.id.subtitle)
                            )
                        val valueView = ViewBindings.findChildViewById<TextView>(inflated, R.id.value)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + inflated.resources.getResourceName(R.id.value)
                            )
                        // Assumes item_statistics has a LinearLayout root; any other root type
                        // throws ClassCastException here.
                        val viewItem = inflated as LinearLayout
                        valueView.text = item.value.toString()
                        subtitleView.text = item.subtitle
                        // Fresh ids on each bind let the Flow reference these views and let the
                        // next bind find and remove them.
                        viewItem.id = View.generateViewId()
                        viewIds += viewItem.id

                        valueContainer.addView(viewItem)

                        // No divider after the last item or at the end of a row of three
                        val shouldAddDivider = !(index == statistics.statistics.lastIndex || (index + 1) % 3 == 0)

                        if (shouldAddDivider) {
                            // Generate a 1dp vertical divider between each item
                            (View(context).apply {
                                id = View.generateViewId()
                                layoutParams = ConstraintLayout.LayoutParams(statisticsLayoutWithStats.layoutParams).apply {
                                    width = 1.dpToPx()
                                    // A height of 0 in ConstraintLayout lets the top and bottom
                                    // constraints to the parent decide the divider's height.
                                    height = 0
                                }
                                setBackgroundResource(R.drawable.divider_vertical)
                            }).let {
                                viewIds += it.id
                                // Align 1dp vertical divider
                                ConstraintSet().apply {
                                    // Cloning copies the container's current constraints, so
                                    // applyTo keeps those and adds the divider's two connections.
                                    clone(statisticsLayoutWithStats)
                                    connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                                    connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                                    applyTo(statisticsLayoutWithStats)
                                }
                                valueContainer.addView(it)
                            }
                        }
                    }

                    // The Flow lays views out in this id order, so each divider sits between the
                    // items it was added after.
                    valueFlow.referencedIds = viewIds.toIntArray()
                    // rebuildFlow runs from the view's message queue after this bind returns, not
                    // during it.
                    valueFlow.post {
                        holder.rebuildFlow()
                    }
                }
            }
        }
    }

    /**
     * Stops the counter coroutine when its holder returns to the pool. The job stays in
     * pendingJobs until a later counter bind prunes it or the adapter detaches.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CounterViewHolder) {
            holder.job?.cancel()
        }
    }

    /**
     * Cancels every listed job and empties the list. Holders that are still bound keep a reference
     * to a cancelled job, and cancelling it again on the next bind is a no-op.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        for (job in pendingJobs) {
            job.cancel()
        }
        pendingJobs.clear()
    }

    companion object {
        private const val VIEW_TYPE_COUNTER = 957830652
        private const val VIEW_TYPE_BUTTON = -1377687758
        private const val VIEW_TYPE_STATISTICS = -94588637

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimelineHeaderComponent>() {
            override fun areItemsTheSame(
                oldItem: TimelineHeaderComponent,
                newItem: TimelineHeaderComponent
            ): Boolean {
                // Matching on class alone means any two items of the same subclass count as the
                // same item, so a change between them shows as a content update rather than a
                // move.
                return oldItem::class == newItem::class
            }

            override fun areContentsTheSame(
                oldItem: TimelineHeaderComponent,
                newItem: TimelineHeaderComponent
            ): Boolean {
                // Uses equals, so what counts as a content change depends on each subclass's
                // equals.
                return oldItem == newItem
            }
        }
    }
}
