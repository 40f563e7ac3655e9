/*
 * Lazily creates a fragment's view binding and drops it again with the view. When the fragment
 * reaches ON_CREATE, it starts watching each view lifecycle owner the fragment publishes. On that
 * view's ON_DESTROY it runs onDestroyView on the binding and nulls it, so the next getValue binds
 * the next view.
 */
package nu.veldezo.shared.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first use and drops the binding, after [onDestroyView], when the
 * view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBinder: (View) -> T,
    val onDestroyView: T.() -> Unit
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_CREATE) return@LifecycleEventObserver
            // The fragment is the observer's owner, so every view the fragment creates gets its
            // own destroy observer; a null owner is skipped.
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                viewOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, viewEvent ->
                    if (viewEvent == Lifecycle.Event.ON_DESTROY) {
                        binding?.onDestroyView()
                        binding = null
                    }
                })
            }
        })
    }

    /** Runs [onDestroyView] on the binding, if any, and drops it. */
    fun clearBinding() {
        binding?.onDestroyView()
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding is returned without checking the lifecycle again.
        binding?.let { return it }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // isAtLeast(INITIALIZED) fails only in DESTROYED, and viewLifecycleOwner itself throws
        // when the fragment has no view.
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Should not attempt to get bindings when the fragment's view is destroyed."
        }
        return viewBinder(thisRef.requireView()).also { binding = it }
    }
}
