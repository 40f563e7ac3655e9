/*
 * Makes the RecyclerView row shown when a participants list is empty. The create method inflates
 * the EmptyBinding layout. The init block then fills the image and texts from fixed resources and
 * wires the button to the given callback.
 */
package qf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.EmptyBinding

/** The row of a participants list that has none to show; its button runs [onButtonClick]. */
class EmptyStateViewHolder private constructor(binding: EmptyBinding, onButtonClick: () -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The row is inflated with the parent for its layout params but not attached, because the
         * RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup, onButtonClick: () -> Unit) =
            EmptyStateViewHolder(EmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false), onButtonClick)
    }

    init {
        binding.image.setImageResource(R.drawable.participants_empty)
        binding.title.setText(R.string.participants_empty_title)
        binding.subtitle.setText(R.string.participants_empty_subtitle)
        binding.button.setText(R.string.participants_empty_button)
        // Every tap calls onButtonClick; the holder keeps no other state.
        binding.button.setOnClickListener { onButtonClick() }
    }
}
