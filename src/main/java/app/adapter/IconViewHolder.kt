/*
 * Wraps an icon list item whose icon is tinted with the theme accent. The whole row, not a single
 * button, is made clickable through UiUtils with an optional Int callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.IconItemBinding
import theme.ThemeColors
import app.util.UiUtils

class IconViewHolder private constructor(
    val binding: IconItemBinding,
    onItemClick: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup, onItemClick: ((Int) -> Unit)? = null): IconViewHolder {
            val binding = IconItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return IconViewHolder(binding, onItemClick)
        }
    }

    /**
     * Set once when the holder is created, so the click routing and tint survive recycling.
     */
    init {
        UiUtils.setItemClickListener(this, onItemClick)
        binding.icon.imageTintList = ThemeColors.accentTintList()
    }
}
