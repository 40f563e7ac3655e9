package viewholders

import androidx.recyclerview.widget.RecyclerView
import theme.ThemeColors
import com.github.lzyzsd.circleprogress.DonutProgress
import databinding.ItemTransitionBinding

class DonutViewHolder private constructor(
    private val binding: ItemTransitionBinding,
    @JvmField val onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
    }

    /**
     * Set once at creation; the cast throws unless binding.donut is a DonutProgress.
     */
    init {
        // Set on click listener
        binding.root.setOnClickListener { onClick() }

        // Make sure the accent color matches the theme
        (binding.donut as DonutProgress).finishedStrokeColor = ThemeColors.accentColor()
    }
}
