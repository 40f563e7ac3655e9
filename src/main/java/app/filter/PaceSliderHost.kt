package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemFilterPaceBinding

/** The pace row of the filter sheet: its label follows the range slider (PaceSliderListener). */
class PaceSliderHost(@JvmField val binding: ItemFilterPaceBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.paceSlider.addOnChangeListener(PaceSliderListener(this, binding.paceSlider))
    }

    companion object {
        fun create(parent: ViewGroup) =
            PaceSliderHost(ItemFilterPaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
