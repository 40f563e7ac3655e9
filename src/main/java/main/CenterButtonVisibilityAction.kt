/*
 * Shows or removes the activity's center button based on the activity's own check; GONE also frees
 * the button's layout space.
 */
package main

import android.view.View
import nu.veldezo.event_core.feature.main.MainActivity

class CenterButtonVisibilityAction(
    val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        val centerButton = activity.binding.centerButton
        centerButton.visibility = if (activity.shouldShowCenterButton()) View.VISIBLE else View.GONE
    }
}
