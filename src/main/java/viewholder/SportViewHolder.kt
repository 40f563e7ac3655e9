package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.util.setItemClickListener
import databinding.HorizontalListItemSportBinding
import databinding.HorizontalListItemSportFixedBinding

/** A sport card; a tap reports the card's position. */
class SportViewHolder(val binding: HorizontalListItemSportBinding, clickHandler: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        setItemClickListener(clickHandler)
    }
}

/** A sport card of fixed width; a tap reports the card's position. */
class FixedSportViewHolder(val binding: HorizontalListItemSportFixedBinding, clickHandler: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        setItemClickListener(clickHandler)
    }
}
