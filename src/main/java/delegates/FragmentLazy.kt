package delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The fragment's NavController, looked up on first use. */
fun fragmentLazy(fragment: Fragment): Lazy<NavController> = lazy { fragment.findNavController() }
