/*
 * A ListAdapter over rows of mixed types. getItemViewType picks a view type from each row's class,
 * or from its string value. onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills only the header and notification holders. DIFF_CALLBACK decides which rows of a newly
 * submitted list match the old ones.
 */
package nu.veldezo.event_core.feature.notifications

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NotificationsEmptyViewHolder
import app.adapter.TextViewHolder
import app.util.setItemClickListener
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Notification

/**
 * The notifications screen's rows, as the fragment's handleUi lists them: [NotificationHeader]s,
 * notifications, the "empty" row (its button opens the settings) and the "load_next" row, which
 * [InfiniteScrollListener] answers with [onLoadMore].
 */
class NotificationsAdapter(
    private val onClick: (Notification) -> Unit,
    private val onSettings: () -> Unit,
    val onLoadMore: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Any row that is not a header, a notification or exactly "empty" becomes LOAD_NEXT. For
     * example "empty" gives 2, while "load_next" or any other string gives 3.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is NotificationHeader -> HEADER
        is Notification -> NOTIFICATION
        else -> if (item == "empty") EMPTY else LOAD_NEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER -> TextViewHolder.create(parent)
        EMPTY -> NotificationsEmptyViewHolder.create(parent, onSettings)
        // The progress bar needs no data, and the empty holder gets onSettings here. So neither
        // holder has a case in onBindViewHolder.
        LOAD_NEXT -> object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        else -> NotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        ).apply { setItemClickListener { onClick(getItem(it) as Notification) } }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold only while each holder type is paired with the item type that
        // getItemViewType gave it. Other holders are left unbound.
        when (holder) {
            is TextViewHolder -> holder.binding.root.setText((item as NotificationHeader).textRes)
            is NotificationViewHolder -> holder.bind(item as Notification)
        }
    }

    /** A notification's title, bold while unread, and how long ago it came. */
    private class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.requireViewById(R.id.title)
        private val time: TextView = view.requireViewById(R.id.time)

        fun bind(notification: Notification) {
            title.text = notification.title
            // The style is set on every bind because holders are recycled. Without it, a read
            // notification could keep the bold of an earlier unread one.
            title.setTypeface(null, if (notification.read) Typeface.NORMAL else Typeface.BOLD)
            // With no createdAt the text becomes null, which clears a time left by a recycled row.
            // Otherwise the time is shown relative to now, such as "5 minutes ago".
            time.text = notification.createdAt?.let {
                DateUtils.getRelativeTimeSpanString(it.toInstant().toEpochMilli())
            }
        }
    }

    private companion object {
        const val HEADER = 0
        const val NOTIFICATION = 1
        const val EMPTY = 2
        const val LOAD_NEXT = 3

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Notifications match by id, so a changed read flag updates the same row. Headers and
            // the marker strings match by equality.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                if (oldItem is Notification && newItem is Notification) oldItem.id == newItem.id else oldItem == newItem

            // Lint warns about comparing Any values with ==. Contents are judged by each row's own
            // equals.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
