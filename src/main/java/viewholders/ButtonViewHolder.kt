package viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemButtonBinding

class ButtonViewHolder private constructor(binding: ItemButtonBinding, private val onClick: () -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
    }

    init {
        // Click listener
        binding.root.setOnClickListener {
            // The click passes no position, since onClick takes no arguments.
            onClick()
        }
    }
}
