/*
 * Shows the empty state of a notifications list: an off-notification image, a title, a subtitle,
 * and a button that calls the toggle callback passed to the factory on every tap.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.EmptyBinding

/**
 * binding is a plain constructor parameter used only during init, while onNotificationToggle stays
 * a public property that the click lambda reads.
 */
class NotificationsEmptyViewHolder private constructor(
    binding: EmptyBinding,
    val onNotificationToggle: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        /** The companion, as the shared Java click handler reads it. */
        @JvmField val factory: Factory = this

        fun create(parent: ViewGroup, onNotificationToggle: () -> Unit): NotificationsEmptyViewHolder {
            val binding = EmptyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return NotificationsEmptyViewHolder(binding, onNotificationToggle)
        }
    }

    init {
        binding.button.setOnClickListener { onNotificationToggle() }
        binding.image.setImageResource(R.drawable.ic_notification_off)

        binding.title.setText(R.string.notifications_empty_title)
        binding.subtitle.setText(R.string.notifications_empty_subtitle)
        binding.button.setText(R.string.notifications_empty_button)
    }
}
