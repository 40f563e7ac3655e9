/*
 * A text row tinted with the theme text color at creation, with click handling attached to the
 * inner text view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.util.UiUtils
import theme.ThemeColors
import databinding.ItemTextBinding

class TextViewHolder(val binding: ItemTextBinding, onClick: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
    }

    init {
        binding.text.setTextColor(ThemeColors.textColor())

        // Click listener
        UiUtils.setViewClickListener(this, binding.text, onClick)
    }
}
