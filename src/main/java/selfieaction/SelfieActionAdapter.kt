/*
 * Shows selfie actions as icon-and-title rows. Rows are diffed by whole-value equality, and a tap
 * looks up the row's current item and hands its action to the callback.
 */
package selfieaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.setItemClickListener
import nu.veldezo.event_core.feature.selfie_action.SelfieAction

/** The rows of the selfie action sheet; a tap hands its action to [onSelfieAction]. */
class SelfieActionAdapter(
    private val onSelfieAction: (SelfieAction) -> Unit
) : ListAdapter<SelfieAction, SelfieActionAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val binding: ItemSelfieActionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSelfieActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            /**
             * The listener is set once per holder, not on each bind. It reads the item at tap
             * time, so it follows the current list after diffs.
             */
            setItemClickListener { onSelfieAction(getItem(it)) }
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val action = getItem(position)
        holder.binding.icon.setImageResource(action.iconRes)
        holder.binding.title.setText(action.titleRes)
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelfieAction>() {
            // Identity and contents both use equality, so a changed action counts as a removal
            // plus an insertion rather than an in-place update.
            override fun areItemsTheSame(oldItem: SelfieAction, newItem: SelfieAction) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SelfieAction, newItem: SelfieAction) = oldItem == newItem
        }
    }
}
