/*
 * Navigation directions to the global shortcut-detail bottom-sheet action; the shortcut id goes
 * into the bundle under the key "id", not under its field name.
 */
package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionShortcutDetailSheet(
    val shortcutId: Long
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_shortcutDetailBottomSheetFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("id", shortcutId)
    }

    override fun toString(): String = "ActionGlobalShortcutDetailBottomSheetFragment(id=$shortcutId)"
}
