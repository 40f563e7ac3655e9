/*
 * Holds a transition row's duration view and the lifecycle owner whose scope runs the row's timer.
 */
package app.mellarel

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMellarelStatsTransitionBinding
import kotlinx.coroutines.Job as t1_2

class TransitionItemViewHolder(
    val binding: ItemMellarelStatsTransitionBinding,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root as LinearLayoutCompat) {
    /**
     * Job of the running timer, or null; the adapter cancels and clears it on rebind and on
     * recycling.
     */
    var timerJob: t1_2? = null
}
