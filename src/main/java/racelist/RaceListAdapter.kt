package racelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Race

/** The races of the race list sheet by name, the one with [selectedRaceId] checked; a tap hands the race to [onClick]. */
class RaceListAdapter(private val onClick: (Race) -> Unit) :
    ListAdapter<Race, RaceListAdapter.RaceViewHolder>(DIFF_CALLBACK) {

    /** The id of the race shown as chosen; set before a list is submitted. */
    @JvmField
    var selectedRaceId: Long = -1L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceViewHolder =
        RaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_race_list, parent, false))

    override fun onBindViewHolder(holder: RaceViewHolder, position: Int) {
        val race = getItem(position)
        holder.name.text = race.name
        holder.check.visibility = if (race.id == selectedRaceId) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onClick(race) }
    }

    class RaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.name)
        val check: ImageView = view.requireViewById(R.id.check)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Race>() {
            override fun areItemsTheSame(oldItem: Race, newItem: Race) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Race, newItem: Race) = oldItem == newItem
        }
    }
}
