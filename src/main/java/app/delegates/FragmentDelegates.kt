package app.delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.lazyNavController

/** The screen's NavController, found when it is first used (its view must be attached by then). */
fun createFragmentDelegate(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()
