/*
 * Inflates the profile-state layout into an EventProfileStateButton and returns a binding to its
 * background, image and progress views; as a zero-argument function, each invoke() inflates and
 * binds another copy.
 */
package app.ui.listeners

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ProfileStateBinding
import java.util.Objects
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.components.EventProfileStateButton

class ProfileStateViewBinder(val context: Context, val button: EventProfileStateButton) :
    Lambda<ProfileStateBinding>(0),
    () -> ProfileStateBinding {
    override fun invoke(): ProfileStateBinding {
        val inflater = LayoutInflater.from(context)
        Objects.requireNonNull(button, "parent")
        // With attachToRoot true the layout's views are added straight into the button, so the
        // button is the binding's root and the lookups below search it.
        inflater.inflate(R.layout.button_profile_state, button, true)

        // id is advanced before each lookup, so when one returns null and run exits, the exception
        // names the missing view.
        var id = R.id.background
        run {
            val background = ViewBindings.findChildViewById<ImageView>(button, id) ?: return@run
            id = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(button, id) ?: return@run
            id = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(button, id) ?: return@run

            return ProfileStateBinding(button, background, image, progress)
        }
        throw NullPointerException("Missing required view with ID: " + button.resources.getResourceName(id))
    }
}
