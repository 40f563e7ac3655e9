/*
 * Lists one switch per feature from the inherited items list. setFeatures replaces both the
 * features and the toggle handler, then redraws every row. Each switch's state is read from
 * FeatureFlags when it is bound. A change calls the handler with the feature only, not with the
 * new checked value.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import features.FeaturesAdapter
import flags.FeatureFlags
import nu.veldezo.event_core.global.Feature

/** The features screen's list: one switch per feature, on while FeatureFlags has it on; a tap goes to the handler. */
class FeatureAdapter : FeaturesAdapter<FeatureAdapter.FeatureViewHolder>() {

    private var onToggle: (Feature) -> Unit = {}

    fun setFeatures(features: List<Feature>, onToggle: (Feature) -> Unit) {
        items.clear()
        items.addAll(features)
        this.onToggle = onToggle
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeatureViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_feature, parent, false) as SwitchCompat
    )

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = items[position]
        // Turns the enum name into a label: for example, LIVE_TRACKING is lowercased to
        // "live_tracking", the underscore becomes a space, and the first letter is capitalized,
        // giving "Live tracking".
        holder.toggle.text = feature.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        // Detaches the old listener before isChecked is set. Otherwise, restoring a recycled
        // switch's state would fire the previous row's handler with that row's feature.
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = FeatureFlags.isFeatureEnabled(feature)
        // The listener ignores the checked value it is given, so the handler must decide the new
        // state itself, for example from FeatureFlags.
        holder.toggle.setOnCheckedChangeListener { _, _ -> onToggle(feature) }
    }

    class FeatureViewHolder(val toggle: SwitchCompat) : RecyclerView.ViewHolder(toggle)
}
