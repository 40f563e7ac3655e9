/*
 * Holds one race row's views, the lifecycle scope its countdown runs in and that countdown's job,
 * which cancelStatusUpdate stops; construction wires the click callback and tints the icon.
 */
package ui.program

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.util.setItemClickListener
import databinding.ItemProgramRaceBinding
import kotlinx.coroutines.Job
import theme.ThemeColors

class RaceViewHolder(
    val binding: ItemProgramRaceBinding,
    val coroutineScope: LifecycleCoroutineScope,
    clickHandler: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    internal var statusJob: Job? = null

    init {
        setItemClickListener(clickHandler)

        binding.icon.imageTintList = ThemeColors.tintList()
    }

    fun cancelStatusUpdate() {
        statusJob?.cancel()
    }

}
