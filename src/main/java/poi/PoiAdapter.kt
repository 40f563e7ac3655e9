/*
 * Lists POIs through a ListAdapter that diffs each submitted list with DIFF, so only changed rows
 * are rebound. A tap on a row looks up the POI at the holder's position and passes it to the
 * PoiListener. Distances are worked out while binding, from userLocation or the latest tracking
 * update and the unit chosen at that moment, so a new location or unit shows only once rows are
 * rebound.
 */
package poi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.setItemClickListener
import com.google.android.gms.maps.model.LatLng
import databinding.ItemPoiBinding
import location.toLocation
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.UnitDistance
import preferences.UnitPreferences
import theme.ThemeColors
import tracking.TrackingState

/** The race detail sheet's POI rows: icon, name and the distance from the device in the chosen unit. */
class PoiAdapter(private val listener: PoiListener) : ListAdapter<Poi, PoiAdapter.PoiViewHolder>(DIFF) {

    class PoiViewHolder(val binding: ItemPoiBinding) : RecyclerView.ViewHolder(binding.root)

    /** The device's last location, which the distances are measured from; before one comes, the tracked one. */
    @JvmField
    var userLocation: LatLng? = null

    /** Redraws the first [count] rows. */
    fun notifyItemsChanged(count: Int) = notifyItemRangeChanged(0, count)

    /**
     * The listener is set once per holder; reading the item at tap time keeps a recycled holder
     * reporting the POI it shows now.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PoiViewHolder(ItemPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also { holder ->
            holder.setItemClickListener { position -> listener(getItem(position)) }
        }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val poi = getItem(position)
        // A POI without an icon shows the general social one.
        holder.binding.icon.setImageResource((poi.icon ?: Icon.GENERAL_SOCIAL).imageRes)
        holder.binding.icon.imageTintList = ThemeColors.iconTint()
        holder.binding.name.text = poi.name
        // With both locations missing, metres is null and the distance text is set to null.
        val metres = (userLocation?.toLocation() ?: TrackingState.updates.value)?.distanceTo(LatLng(poi.latitude, poi.longitude).toLocation())
        holder.binding.distance.text = metres?.let {
            when (UnitPreferences.distanceUnit()) {
                // Metres to kilometres with one decimal in the device locale: 2345.6 m gives "2.3
                // km".
                UnitDistance.KILOMETERS -> "%.1f km".format(it / 1000)
                UnitDistance.MILES -> "%.1f mi".format(it / UnitDistance.MILES.length)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Poi>() {
            // Id and name must both match, so a renamed POI is replaced rather than updated in
            // place.
            override fun areItemsTheSame(oldItem: Poi, newItem: Poi) = oldItem.id == newItem.id && oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: Poi, newItem: Poi) = oldItem == newItem
        }
    }
}

/** A tapped POI closes the sheet, back to the map. */
class PoiListener(private val fragment: androidx.fragment.app.DialogFragment) : (Poi) -> Unit {
    override fun invoke(poi: Poi) = fragment.dismiss()
}
