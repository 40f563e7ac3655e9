package nu.veldezo.event_core.data.model

/** A widget of an event: a tile that leads to a shortcut, a web page or a screen of the app. */
data class ListShortcut(
    val id: Long,
    val title: String = "",
    val subtitle: String? = null,
    val type: String? = null,
    val alias: String? = null,
    val icon: String? = null,
) {
    /** Where a tap on the shortcut leads: the program or contact sheet for those types, else its detail sheet, which runs its action. */
    fun extractDirections(): androidx.navigation.NavDirections? = when (type) {
        "program" -> androidx.navigation.ActionOnlyNavDirections(com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_programBottomSheetFragment)
        "contact" -> androidx.navigation.ActionOnlyNavDirections(com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_contactBottomSheetFragment)
        else -> navigation.actions.ActionShortcutDetailSheet(id)
    }
}

/** The icon a shortcut card shows for this icon name: one placeholder for every name. */
val String.imageRes: Int
    get() = com.mylaps.eventapp.euroeyescyclassics2021.R.drawable.ic_shortcut
