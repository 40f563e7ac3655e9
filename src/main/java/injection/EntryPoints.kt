package injection

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.lazyNavController

/** The screen's nav controller, fetched on first use (SettingsFeaturesFragment's back click pops it). */
fun Fragment.entryPoint(): Lazy<NavController> = lazyNavController()
