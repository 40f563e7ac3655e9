/*
 * Wraps an inflated button layout as a RecyclerView row whose label is set once in create and
 * whose taps call a plain callback.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemButtonBinding

class ButtonViewHolder private constructor(binding: ItemButtonBinding, private val onClick: () -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** A button row labelled [textRes]; a tap calls [onClick]. */
        fun create(parent: ViewGroup, @StringRes textRes: Int, onClick: () -> Unit): ButtonViewHolder {
            val binding = ItemButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.setText(textRes)
            return ButtonViewHolder(binding, onClick)
        }
    }

    init {
        // Click listener
        binding.root.setOnClickListener {
            // The callback takes no arguments, so this row never reports its adapter position to
            // the listener.
            onClick()
        }
    }
}
