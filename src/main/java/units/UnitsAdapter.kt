package units

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import unitsettings.UnitSetting

/**
 * A list of unit settings shown one row per option; the shared observer (SwitchObserver 4)
 * replaces the settings through a diff of those rows.
 */
abstract class UnitsAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    @JvmField
    val items: MutableList<UnitSetting> = mutableListOf()

    companion object {
        /** One row per option: the setting and the option's index. */
        fun rowsOf(settings: List<UnitSetting>): List<Pair<UnitSetting, Int>> =
            settings.flatMap { setting -> setting.options.indices.map { setting to it } }
    }
}

/** The diff of [adapter]'s current option rows against those of [newItems]. */
class UnitsDiffCallback(adapter: UnitsAdapter<*>, newItems: List<UnitSetting>) : DiffUtil.Callback() {
    private val oldRows = UnitsAdapter.rowsOf(adapter.items)
    private val newRows = UnitsAdapter.rowsOf(newItems)

    override fun getOldListSize() = oldRows.size
    override fun getNewListSize() = newRows.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldRows[oldItemPosition] == newRows[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = areItemsTheSame(oldItemPosition, newItemPosition)
}
