package app.mellarel

import android.widget.TextView
import androidx.lifecycle.whenResumed as a
import androidx.lifecycle.lifecycleScope
import app.model.MultiSportStatsTransition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job as t1_2

/**
 * Timer for a [TransitionItemViewHolder]
 */
class TransitionItemTimer(
    private val viewHolder: TransitionItemViewHolder,
    private val item: MultiSportStatsTransition,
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
            TransitionItemTickLoop(this).run()
        }
    } as t1_2

    /**
     * Timer loop that updates the duration text every second
     */
    private inner class TransitionItemTickLoop(private val scope: CoroutineScope) {
        suspend fun run() {
            // The loop ends once the scope is no longer active; delay also throws on cancellation,
            // so a cancelled job stops during its pause.
            while (scope.isActive) {
                (viewHolder.binding.duration as TextView).text = item.durationText()
                // The text is recomputed from the transition each tick rather than counted up, so
                // a late tick shows no drift.
                delay(1000)
            }
        }
    }
}
