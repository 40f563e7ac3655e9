/*
 * Drives the shortcut list screen. The observer submits each emitted list to the adapter, which
 * binds icon, title and subtitle per row. A row tap goes to the click listener, which navigates
 * only when the shortcut yields directions. The scroll listener asks the fragment to reload when
 * an upward scroll meets the top of the list.
 */
package shortcuts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.UiUtils
import app.util.setItemClickListener
import databinding.ItemShortcutBinding
import model.Shortcut2
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.imageRes
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import theme.ThemeColors

/** The shortcut list's rows: icon, title and subtitle; a tap goes to [onClick]. */
class ShortcutListAdapter(private val onClick: (ListShortcut) -> Unit) :
    ListAdapter<ListShortcut, ShortcutListAdapter.ShortcutViewHolder>(DIFF) {

    class ShortcutViewHolder(val binding: ItemShortcutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShortcutViewHolder(ItemShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also { holder ->
            holder.setItemClickListener { position -> onClick(getItem(position)) }
        }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        val shortcut = getItem(position)
        // A null icon name is turned into an empty string before it is mapped to a drawable
        // resource.
        holder.binding.icon.setImageResource(shortcut.icon.orEmpty().imageRes)
        // The tint is set on every bind, so recycled rows take the current primary colour.
        holder.binding.icon.imageTintList = ThemeColors.iconTint()
        holder.binding.title.text = shortcut.title
        holder.binding.subtitle.text = shortcut.subtitle
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ListShortcut>() {
            // Rows are matched by id, so a shortcut whose fields change but whose id stays is
            // rebound in place. Contents use full equality to decide whether to rebind.
            override fun areItemsTheSame(oldItem: ListShortcut, newItem: ListShortcut) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ListShortcut, newItem: ListShortcut) = oldItem == newItem
        }
    }
}

/** A tapped shortcut opens its detail sheet. */
class ShortcutListClickListener(private val fragment: ShortcutListFragment) : (ListShortcut) -> Unit {
    override fun invoke(shortcut: ListShortcut) {
        // A shortcut whose extractDirections returns null does nothing on tap.
        shortcut.extractDirections()?.let { UiUtils.navigateSafe(fragment.findNavController(), it) }
    }
}

/** Pulling the list past its top loads the shortcuts again. */
class ShortcutListRefreshListener(private val fragment: ShortcutListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A negative dy means an upward scroll, and canScrollVertically(-1) false means the top is
        // reached. For example, dy = -12 with the first row fully shown triggers a refresh, but dy
        // = 12 never does.
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) fragment.refreshShortcuts()
    }
}

/** Shows the event's shortcuts in the list. */
class ShortcutListObserver(private val fragment: ShortcutListFragment) : Observer<Shortcut2?> {
    override fun onChanged(value: Shortcut2?) {
        // A null value is submitted as empty, which clears all rows.
        fragment.shortcutAdapter.submitList(value.orEmpty())
    }
}
