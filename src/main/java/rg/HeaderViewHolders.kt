package rg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.util.UiUtils
import kotlinx.coroutines.Job
import qd.ButtonHeaderBinding
import qd.CounterHeaderBinding
import qd.StatisticsHeaderBinding

/** The header's countdown to the event; [job] is the running countdown, in [owner]'s scope. */
class CounterViewHolder(val binding: CounterHeaderBinding, owner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {
    var job: Job? = null
    val scope = owner.lifecycleScope
}

/** The header's figures, laid out by a Flow. */
class StatisticsViewHolder(val binding: StatisticsHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    /** Lays the Flow out again over the figures just added. */
    fun rebuildFlow() {
        binding.valueFlow.referencedIds = binding.valueFlow.referencedIds
        binding.valueContainer.requestLayout()
    }
}

/** A header button; a tap hands its position to [onClick]. */
class ButtonViewHolder(val binding: ButtonHeaderBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    init {
        UiUtils.setViewClickListener(this, binding.button, onClick)
    }
}
