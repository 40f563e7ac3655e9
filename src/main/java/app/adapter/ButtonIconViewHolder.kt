/*
 * Builds a tinted icon-and-button row with no fixed label, so callers set the button text through
 * the public binding. The button's text and background and the icon take the theme accent, and
 * clicks go through UiUtils to an optional Int callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.IconButtonBinding
import theme.ThemeColors
import app.util.UiUtils

class ButtonIconViewHolder private constructor(
    val binding: IconButtonBinding,
    onClick: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup, onClick: ((Int) -> Unit)? = null): ButtonIconViewHolder {
            val binding = IconButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ButtonIconViewHolder(binding, onClick = onClick)
        }
    }

    /**
     * Styling runs once per holder in init rather than on each bind, so recycled rows keep it.
     */
    init {
        binding.button.apply {
            setTextColor(UiUtils.createTintStateList(ThemeColors.accent()))
            backgroundTintList = UiUtils.createTintStateList(ThemeColors.accent())
        }
        UiUtils.setViewClickListener(this, binding.button, onClick)
        binding.icon.imageTintList = ThemeColors.accentTintList()
    }
}
