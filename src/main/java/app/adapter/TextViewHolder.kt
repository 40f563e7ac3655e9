/*
 * Holds an inflated text layout with no setup of its own; callers fill it through the public
 * binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.TextBinding

class TextViewHolder(
    val binding: TextBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup): TextViewHolder {
            val binding = TextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TextViewHolder(binding)
        }
    }
}
