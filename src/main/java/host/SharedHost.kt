package host

import android.app.Activity
import androidx.fragment.app.Fragment
import nu.veldezo.event_core.data.model.Race

/** What a race sheet tells the activity that hosts it: the race it shows, as the activity's title. */
class RaceHost {
    fun eventUpdated(activity: Activity, race: Race?) {
        race?.let { activity.title = it.name }
    }
}

/** The host of the fragment's activity. */
fun Fragment.sharedHost(): Lazy<RaceHost> = lazy { RaceHost() }
