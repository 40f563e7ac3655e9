package routing

import android.app.Activity
import android.content.Intent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import routes.Directions

/** Shares a screen of the app as a link (the share buttons of the event, participant and shortcut sheets). */
object Navigator {
    @JvmStatic
    fun open(activity: Activity, directions: Directions) {
        val link = activity.getString(R.string.share_link_base) + directions.path
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
