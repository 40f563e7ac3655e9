package nu.veldezo.event_core.feature.profile.setup

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** A message the setup wizard has shown in its snackbar. */
data class EventMessage(val text: String, val isError: Boolean)

/** Shows the outcome of a start-number connect ([connected] or not) and hands the message shown to [onShown]. */
fun Fragment.showEventSnackbar(connected: Boolean, onShown: (EventMessage) -> Unit) {
    val message = EventMessage(
        getString(
            if (connected) R.string.profile_setup_start_number_connected_title
            else R.string.profile_setup_start_number_invalid_title
        ),
        isError = !connected,
    )
    Snackbar.make(requireView(), message.text, Snackbar.LENGTH_SHORT).show()
    onShown(message)
}
