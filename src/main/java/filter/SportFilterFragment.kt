package filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ImageOverlayBinding2
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import ui.sport.FixedSportAdapter

/**
 * The sport row of the events filter sheet (a row of its list, under the name EventClickListener 5
 * gives it): its expand icon shows or hides [sports], the sports of the events with their counts,
 * and each toggle hands the row's key to [onSportSelected]; a sport tapped there goes to onSportClick.
 */
class SportFilterFragment(
    @JvmField val binding: ImageOverlayBinding2,
    onSportClick: (Sport) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    @JvmField var onSportSelected: (EventFilterKey) -> Unit = {}

    val sports = FixedSportAdapter(onSportClick)

    init {
        binding.sportRecycler.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.sportRecycler.adapter = sports
    }

    companion object {
        fun create(parent: ViewGroup, onSportClick: (Sport) -> Unit) =
            SportFilterFragment(ImageOverlayBinding2.inflate(LayoutInflater.from(parent.context), parent, false), onSportClick)
    }
}
