/*
 * Binds timetable items to item bindings through a ListAdapter, matching them by id and comparing
 * their content by equality. Each row shows the start and end times in the locale's short time
 * style, the title, and a subtitle that falls back from description to location and hides itself
 * when empty.
 */
package nu.veldezo.event_core.feature.timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTimetableBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.TimetableItem

/** The race's program: time, title, and description or place of each item. */
class TimetableAdapter : ListAdapter<TimetableItem, TimetableAdapter.ItemViewHolder>(DIFF) {

    class ItemViewHolder(val binding: ItemTimetableBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemTimetableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * The formatter is built on every bind and follows the device locale.
         */
        val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        /**
         * A missing time drops out. Start 09:00 with end 10:30 gives "09:00 – 10:30", a start
         * alone gives "09:00", and neither gives empty text.
         */
        holder.binding.time.text = listOfNotNull(item.startTime, item.endTime).joinToString(" – ") { it.format(time) }
        holder.binding.title.text = item.title
        holder.binding.subtitle.text = item.description ?: item.location
        /**
         * When both are null, the subtitle is empty and hidden. An empty, non-null description
         * also hides it, even when a location exists.
         */
        holder.binding.subtitle.isVisible = holder.binding.subtitle.text.isNotEmpty()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TimetableItem>() {
            override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem == newItem
        }
    }
}
