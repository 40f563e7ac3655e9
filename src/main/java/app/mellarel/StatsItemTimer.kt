package app.mellarel

import android.widget.TextView
import androidx.lifecycle.whenResumed as a
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import kotlinx.coroutines.Job as t1_2

/**
 * Timer for a [StatsItemViewHolder]
 */
class StatsItemTimer(
    private val viewHolder: StatsItemViewHolder,
    private val item: MellaRelStatsItem,
) {
    /**
     * Start a new timer
     *
     * Remember to cancel the returned job when not needed!
     *
     * ```
     * viewHolder.timerJob?.cancel(null)
     * viewHolder.timerJob = null
     * ```
     */
    fun start(): t1_2 = viewHolder.lifecycleOwner.lifecycleScope.launch {
        viewHolder.lifecycleOwner.lifecycle.a {
            StatsItemTickLoop(this).run()
        }
    } as t1_2

    /**
     * Timer loop that updates the duration text every second
     */
    private inner class StatsItemTickLoop(private val scope: CoroutineScope) {
        suspend fun run() {
            // The loop ends once the scope is no longer active; delay also throws on cancellation,
            // so a cancelled job stops during its pause.
            while (scope.isActive) {
                (viewHolder.binding.duration as TextView).text = item.durationText()
                // The text is recomputed from the item each tick rather than counted up, so a late
                // tick shows no drift.
                delay(1000)
            }
        }
    }
}
