package nu.veldezo.shared.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Watches a fragment's view lifecycle and drops [delegate]'s binding when the view is destroyed. */
class ViewLifecycleOwnerObserver(private val delegate: FragmentViewBindingDelegate<*>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) delegate.clearBinding()
    }
}
