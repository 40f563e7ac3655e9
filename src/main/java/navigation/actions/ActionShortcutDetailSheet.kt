package navigation.actions

import android.os.Bundle
import d1.v_2

/**
 * Navigation action to the shortcut detail sheet, which stores the shortcut id under "id".
 */
data class ActionShortcutDetailSheet(
    val shortcutId: Long
) : v_2 {
    override fun b(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_shortcutDetailBottomSheetFragment

    override fun a(): Bundle = Bundle().apply {
        putLong("id", shortcutId)
    }

    override fun toString(): String = "ActionGlobalShortcutDetailBottomSheetFragment(id=$shortcutId)"
}
