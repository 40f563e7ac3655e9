/*
 * Turns a click into a navigation step, chosen by the type given at construction.
 */
package click

import android.view.View
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

/** The explore screen's buttons: [type] 3 opens the notifications. */
class ClickActions(private val fragment: ExploreFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any type other than 3 makes the click do nothing.
        when (type) {
            3 -> fragment.preferences.navigate(R.id.notificationsFragment)
        }
    }
}
