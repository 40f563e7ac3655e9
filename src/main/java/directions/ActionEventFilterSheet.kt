package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** Opens the filter sheet over the events filter map; it takes no arguments. */
object ActionEventFilterSheet : NavDirections {
    override fun getActionId(): Int = R.id.action_eventsFilterMapFragment_to_eventFilterBottomSheetFragment

    override fun getArguments(): Bundle = Bundle()
}
