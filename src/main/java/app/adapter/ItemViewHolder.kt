/*
 * Holds an inflated icon item with no styling or click handling, although IconViewHolder uses the
 * same layout; callers fill and wire it through the public binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.IconItemBinding

class ItemViewHolder(
    val binding: IconItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup): ItemViewHolder {
            val binding = IconItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ItemViewHolder(binding)
        }
    }
}
