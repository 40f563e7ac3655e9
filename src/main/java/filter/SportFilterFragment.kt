package filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ImageOverlayBinding2
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/**
 * The sport row of the events filter: its expand icon shows or hides the sports list, and each
 * toggle hands the row's key to [onSportSelected] (EventClickListener 5).
 */
class SportFilterFragment : Fragment(R.layout.item_filter_sport) {
    lateinit var binding: ImageOverlayBinding2

    @JvmField var onSportSelected: (EventFilterKey) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ImageOverlayBinding2.bind(view)
    }
}
