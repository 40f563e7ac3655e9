/*
 * Builds the notification setup page's binding from an inflated root. It looks up each required
 * view in nesting order: the button, the title, the toggle container, and then the two rows inside
 * the container. Because it implements (View) -> binding, the fragment can pass it straight to
 * viewBinding.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.BindingNotificationSettingRowBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupNotificationsBinding
import nu.veldezo.event_core.databinding.NotificationTogglesBinding

// Binds the fragment layout, throwing with the resource name of the first missing required view.
internal object ProfileSetupNotificationsFragmentBinder : (View) -> FragmentProfileSetupNotificationsBinding {
    override fun invoke(view: View): FragmentProfileSetupNotificationsBinding {
        // missingId is moved forward before each lookup, so on failure it names the view that was
        // not found; for example, a missing title leaves R.id.title for the message.
        var missingId = R.id.nextButton
        val nextButton: EventButton? = ViewBindings.findChildViewById(view, R.id.nextButton)
        if (nextButton != null) {
            missingId = R.id.title
            val title: TextView? = ViewBindings.findChildViewById(view, R.id.title)
            if (title != null) {
                missingId = R.id.toggleContainer
                val toggleContainer: View? = ViewBindings.findChildViewById(view, R.id.toggleContainer)
                if (toggleContainer != null) {
                    // The row lookups search only inside the container, and a failure here takes
                    // its resource name from the container's resources.
                    var missingRowId = R.id.generalUpdates
                    val generalUpdates: View? = ViewBindings.findChildViewById(toggleContainer, R.id.generalUpdates)
                    if (generalUpdates != null) {
                        val generalBinding = BindingNotificationSettingRowBinding.bind(generalUpdates)
                        val liveTrackingUpdates: View? = ViewBindings.findChildViewById(toggleContainer, R.id.liveTrackingUpdates)
                        if (liveTrackingUpdates != null) {
                            val liveTrackingBinding = BindingNotificationSettingRowBinding.bind(liveTrackingUpdates)
                            val toggles = NotificationTogglesBinding(
                                toggleContainer as LinearLayout,
                                generalBinding,
                                liveTrackingBinding,
                                2
                            )
                            return FragmentProfileSetupNotificationsBinding(view as ScrollView, nextButton, title, toggles)
                        }
                        // Reached only when the general row exists but the live tracking row does
                        // not.
                        missingRowId = R.id.liveTrackingUpdates
                    }
                    val resourceName = toggleContainer.resources.getResourceName(missingRowId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
