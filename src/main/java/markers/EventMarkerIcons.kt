package markers

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Sport

/** The map markers of events: the selected event's marker stands out from the others. */
object EventMarkerIcons {
    fun create(context: Context, sport: Sport, selected: Boolean): BitmapDescriptor = create(context, sport.name, selected)

    /** The marker of an event of [category]; every category has the same placeholder art. */
    fun create(context: Context, category: String?, selected: Boolean): BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(if (selected) R.drawable.marker_event_selected else R.drawable.marker_event)
}
