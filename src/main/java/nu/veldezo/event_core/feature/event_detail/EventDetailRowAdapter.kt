/*
 * Shows items of any type in the platform's two-line row. Three caller functions drive it: an id
 * for DiffUtil's identity check, a title, and an optional subtitle. Contents are compared with
 * equals, so a type without its own equals counts every new instance as changed.
 */
package nu.veldezo.event_core.feature.event_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The event detail sheet's rows (its races, its followed participants): a title and, where there is one, a subtitle. */
class EventDetailRowAdapter<T : Any>(
    id: (T) -> Long,
    private val title: (T) -> String,
    private val subtitle: (T) -> String?,
) : ListAdapter<T, EventDetailRowAdapter.RowHolder>(object : DiffUtil.ItemCallback<T>() {
    /**
     * The same id means the same row, so a changed item is rebound in place instead of being
     * removed and inserted.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * text1 and text2 are the ids in simple_list_item_2; the !! fails at once if another
         * layout is inflated.
         */
        val title: TextView = view.findViewById(android.R.id.text1)!!
        val subtitle: TextView = view.findViewById(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = title(item)
        holder.subtitle.text = subtitle(item)
        // A null or empty subtitle hides the second line. The subtitle function runs twice per
        // bind.
        holder.subtitle.isVisible = !subtitle(item).isNullOrEmpty()
    }
}
