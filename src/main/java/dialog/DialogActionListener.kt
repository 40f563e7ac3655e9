package dialog

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * A dialog button's action, picked by [kind]. 1: the GPS dialog's enable button opens the
 * device's location settings from [target], a fragment.
 */
class DialogActionListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (target as Fragment).startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }
}
