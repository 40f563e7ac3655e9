package delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import host.ProfileHost
import host.TabProfileHost
import nu.veldezo.event_core.feature.profile.ProfileFragment

/** The fragment's NavController, looked up on first use. */
fun fragmentLazy(fragment: Fragment): Lazy<NavController> = lazy { fragment.findNavController() }

/** The type of [fragmentLazy]'s NavController, looked up on first use. */
typealias NavControllerLazy = Lazy<NavController>

/** [fragmentLazy] under the name the sheets use. */
fun createLazyDelegate(fragment: Fragment): Lazy<NavController> = fragmentLazy(fragment)

/** The profile tab's host: its activity where that is one, else the tab's own. */
fun ProfileFragment.hostWithProvider(): Lazy<ProfileHost> = lazy { activity as? ProfileHost ?: TabProfileHost(this) }
