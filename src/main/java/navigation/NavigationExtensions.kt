package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * The fragment's [NavController], looked up on first use.
 */
fun Fragment.lazyNavController(): Lazy<NavController> = lazy { findNavController() }

/**
 * @see lazyNavController
 */
fun lazyPreferences(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()
