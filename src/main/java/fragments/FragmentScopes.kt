package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

/** The coroutine scope of the fragment's view: what runs in it stops with the view. */
fun fragmentLifecycle(fragment: Fragment): LifecycleCoroutineScope = fragment.viewLifecycleOwner.lifecycleScope

/** @see fragmentLifecycle */
fun viewLifecycleScope(fragment: Fragment): LifecycleCoroutineScope = fragmentLifecycle(fragment)

/** The fragment's NavController, looked up on first use: [delegates.fragmentLazy]. */
fun fragmentLazy(fragment: Fragment): Lazy<NavController> = delegates.fragmentLazy(fragment)

/** The scope the program's rows run their countdowns in: [fragmentLifecycle]. */
fun requestManager(fragment: Fragment): LifecycleCoroutineScope = fragmentLifecycle(fragment)
