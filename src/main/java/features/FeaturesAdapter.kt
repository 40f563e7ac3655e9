package features

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.global.Feature

/** A list of features whose rows the shared observer (SwitchObserver 2) replaces through a diff. */
abstract class FeaturesAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    @JvmField
    val items: MutableList<Feature> = mutableListOf()
}

/** The diff of [adapter]'s current features against [newItems]; a feature is its own identity. */
class FeaturesDiffCallback(private val adapter: FeaturesAdapter<*>, private val newItems: List<Feature>) : DiffUtil.Callback() {
    override fun getOldListSize() = adapter.items.size
    override fun getNewListSize() = newItems.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = adapter.items[oldItemPosition] == newItems[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = areItemsTheSame(oldItemPosition, newItemPosition)
}
