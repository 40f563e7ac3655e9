package account

import android.app.Activity

/** The main screen while it is in the foreground (set on resume, cleared on pause); null otherwise. */
object CurrentActivity {

    @JvmStatic
    var current: Activity? = null
}
