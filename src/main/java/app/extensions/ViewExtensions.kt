package app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * Adds a TextWatcher to the [EditText]
 */
fun EditText.addTextWatcher(listener: (input: String) -> Unit): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // A null Editable is passed on as an empty string.
            listener.invoke(editable?.toString() ?: "")
        }
    }.apply {
        // The watcher is returned so the caller can remove it later.
        addTextChangedListener(this)
    }
}

/**
 * Call [action] with the laid out size of the view. If the layout pass happened already, call it
 * immediately
 */
inline fun <T : View> T.whenLaidOut(crossinline action: (view: T, width: Int, height: Int) -> Unit) {
    // A zero width or height counts as not laid out yet.
    if (width > 0 && height > 0) {
        action(this, width, height)
    } else {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing a listener from a dead ViewTreeObserver throws. The listener is removed
                // on the first pre-draw, so the action runs once.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(this)
                }

                action(this@whenLaidOut, this@whenLaidOut.width, this@whenLaidOut.height)
                // Returning true lets the current draw proceed.
                return true
            }
        })
    }
}

/**
 * Calls [action] with each view this helper (a Flow, a Group...) references in its parent
 */
fun ConstraintHelper.forEachReferencedView(action: (View) -> Unit) {
    val layout = parent as? ConstraintLayout ?: return
    referencedIds.forEach { id -> layout.findViewById<View>(id)?.let(action) }
}

/** The fragment that this container holds (FragmentContainerView.getFragment of later Fragment versions). */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> FragmentContainerView.getFragment(): F =
    FragmentManager.findFragment<Fragment>(this).childFragmentManager.findFragmentById(id) as F
