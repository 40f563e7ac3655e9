/*
 * Holds a leg row's views and the lifecycle owner whose scope runs the row's timer.
 */
package app.mellarel

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMellarelStatsBinding
import kotlinx.coroutines.Job as t1_2

class StatsItemViewHolder(
    val binding: ItemMellarelStatsBinding,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root as LinearLayoutCompat) {
    /**
     * Job of the running timer, or null; the adapter cancels and clears it on rebind and on
     * recycling.
     */
    var timerJob: t1_2? = null
}
