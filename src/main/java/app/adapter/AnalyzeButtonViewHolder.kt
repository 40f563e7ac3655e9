/*
 * Builds a list row holding a button labelled with the analyze-activity string. The button's text,
 * background and icon are tinted with the theme accent, and clicks are routed through UiUtils to
 * an optional Int callback given to the factory.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ButtonBinding
import theme.ThemeColors
import app.util.UiUtils

class AnalyzeButtonViewHolder private constructor(
    val binding: ButtonBinding,
    onClick: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the holder's
         * root view itself.
         */
        fun create(parent: ViewGroup, onClick: ((Int) -> Unit)? = null): AnalyzeButtonViewHolder {
            val binding = ButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return AnalyzeButtonViewHolder(binding, onClick = onClick)
        }
    }
    init {
        binding.button.apply {
            setText(R.string.general_analyze_activity)
            setTextColor(UiUtils.createTintStateList(ThemeColors.accent()))
            backgroundTintList = UiUtils.createTintStateList(ThemeColors.accent())
        }
        UiUtils.setViewClickListener(this, binding.button, onClick)
        binding.icon.imageTintList = ThemeColors.accentTintList()
    }
}
