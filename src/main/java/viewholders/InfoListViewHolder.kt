package viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHorizontalInfoListBinding
import nu.veldezo.event_core.data.model.ListShortcut
import timeline.ShortcutAdapter

/** The timeline's horizontal list of shortcuts; a tap hands the shortcut to [onClick]. */
class InfoListViewHolder(
    val binding: ItemHorizontalInfoListBinding,
    onClick: (ListShortcut) -> Unit
) : RecyclerView.ViewHolder(binding.root), LayoutManagerProvider {

    override val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

    val adapter = ShortcutAdapter(onClick)

    init {
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(MarginItemDecoration(binding.recycler))
    }
}
