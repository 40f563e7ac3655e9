/*
 * Builds the typed view binding for the start-number settings screen from an already inflated root
 * view, as a function object that the fragment's binding delegate calls. Each required child is
 * found by id and cast to its widget type. A missing child stops construction with a
 * NullPointerException that names the resource. The nested start-number layout is wrapped in its
 * own binding class, and the root is returned alongside all the children.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.FragmentSettingsEditProfileStartNumberBinding
import databinding.StartNumberLayoutBinding
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton

internal object BindingFactory : (View) -> FragmentSettingsEditProfileStartNumberBinding {

    override fun invoke(view: View): FragmentSettingsEditProfileStartNumberBinding {

        // Reassigned before each lookup so that the failure message always names the id that was
        // just searched for.
        var id: Int

        id = R.id.back
        // A view that exists under this id but has another type fails the cast with a
        // ClassCastException; only an absent view reaches the NullPointerException.
        val back = ViewBindings.findChildViewById<View>(view, id) as EventActionButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(id)}"
            )

        id = R.id.connectButton
        val connectButton = ViewBindings.findChildViewById<View>(view, id) as EventButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(id)}"
            )

        id = R.id.disconnectButton
        val disconnectButton = ViewBindings.findChildViewById<View>(view, id) as EventButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(id)}"
            )

        id = R.id.loader
        val loader = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(id)}"
            )

        id = R.id.startNumberLayout
        // The nested layout is found as a plain View and handed to StartNumberLayoutBinding.bind,
        // so its inner widgets are reached later through binding.startNumberLayout.
        val startNumberLayout = (ViewBindings.findChildViewById<View>(view, id) as View?)?.let {
            StartNumberLayoutBinding.bind(it)
        } ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}"
        )

        id = R.id.title
        val title = ViewBindings.findChildViewById<View>(view, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(id)}"
            )

        // The root itself must be a LinearLayout; any other root type fails this cast instead of
        // producing a missing-view message.
        return FragmentSettingsEditProfileStartNumberBinding(
            view as LinearLayout,
            back,
            connectButton,
            disconnectButton,
            loader,
            startNumberLayout,
            title,
        )
    }
}
