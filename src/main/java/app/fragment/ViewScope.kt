package app.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import fragments.fragmentLifecycle

/** The coroutine scope of the fragment's view ([fragmentLifecycle]): what runs in it stops with the view. */
fun Fragment.viewScope(): LifecycleCoroutineScope = fragmentLifecycle(this)
