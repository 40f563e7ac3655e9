/*
 * Turns the inflated pin code screen's root view into a FragmentFollowPinCodeBinding, for the
 * viewBinding delegate in FollowPinCodeFragment. Each child is found by ID under the root, and any
 * missing one stops the bind with a NullPointerException naming that ID's resource. The layout
 * must therefore hold every view looked up here. The indicator and keyboard children are wrapped
 * in their own nested bindings before the parts go into the screen binding's constructor.
 */
package nu.veldezo.event_core.feature.pincode

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import bindings.IndicatorBinding
import com.github.lzyzsd.circleprogress.DonutProgress
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding
import nu.veldezo.event_core.databinding.KeyboardBinding

/**
 * Implements the function type from View to binding, so an instance can be passed wherever such a
 * lambda is expected and called as BINDER(view).
 */
class FollowPinCodeBinder : (View) -> FragmentFollowPinCodeBinding {

    override fun invoke(view: View): FragmentFollowPinCodeBinding {
        val viewId = R.id.close
        // getResourceName turns the numeric ID into its full resource name for the error message;
        // the same lookup-or-throw pattern repeats for each view below.
        val close = ViewBindings.findChildViewById<EventActionButton>(view, viewId)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId)))
        val viewId1 = R.id.image
        val image = ViewBindings.findChildViewById<ImageView>(view, viewId1)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId1)))
        val viewId2 = R.id.imageContainer
        val imageContainer = ViewBindings.findChildViewById<CardView>(view, viewId2)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId2)))
        val viewId3 = R.id.indicator
        // The indicator's LinearLayout is wrapped in an IndicatorBinding, with the same view
        // passed as both of its first two arguments.
        val indicator = ViewBindings.findChildViewById<LinearLayout>(view, viewId3)
            ?.let{it1-> IndicatorBinding(it1, it1, 4)}
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId3)))
        val viewId4 = R.id.initials
        val initials = ViewBindings.findChildViewById<TextView>(view, viewId4)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId4)))
        val viewId5 = R.id.keyboard
        // The keyboard is found as a plain View and bound through KeyboardBinding.bind, which
        // gives the fragment its grid, backspace and clear keys.
        val keyboard = ViewBindings.findChildViewById<View>(view, viewId5)
            ?.let{KeyboardBinding.bind(it)}
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId5)))
        val viewId6 = R.id.keyboardGuide
        val keyboardGuide = ViewBindings.findChildViewById<Guideline>(view, viewId6)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId6)))
        val viewId7 = R.id.loadingIndicator
        val loadingIndicator = ViewBindings.findChildViewById<ProgressBar>(view, viewId7)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId7)))
        val viewId8 = R.id.loadingOverlay
        val loadingOverlay = ViewBindings.findChildViewById<FrameLayout>(view, viewId8)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId8)))
        val viewId9 = R.id.name
        val name = ViewBindings.findChildViewById<TextView>(view, viewId9)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId9)))
        val viewId10 = R.id.progress
        val progress = ViewBindings.findChildViewById<DonutProgress>(view, viewId10)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId10)))
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException here, after all the children were found.
        val rootView = view as FrameLayout
        return FragmentFollowPinCodeBinding(rootView, close, image, indicator, initials, keyboard, loadingIndicator, loadingOverlay, name)
    }

    companion object {

        /**
         * FollowPinCodeBinder holds no fields, so this one shared instance serves every bind.
         */
        val BINDER = FollowPinCodeBinder()
    }
}
