package callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import rj.Logger

/** Keeps the fragment that was resumed last (the screen in front) for the main shell. */
class FragmentCallback : FragmentManager.FragmentLifecycleCallbacks() {

    var resumed: Fragment? = null
        private set

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        resumed = f
        Logger.log("Screen: %s", f.javaClass.simpleName)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        if (resumed === f) resumed = null
    }
}
