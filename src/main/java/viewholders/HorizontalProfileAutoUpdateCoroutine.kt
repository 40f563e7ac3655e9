package viewholders

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant
import kotlin.coroutines.coroutineContext

/**
 * Updates the donut progress with the profile's stats every second while the coroutine is active.
 */
suspend fun HorizontalProfileViewHolder.autoUpdateStats(profile: Participant) {
    // Stops once the coroutine is cancelled, and delay also throws on cancellation, so the loop
    // never outlives its job.
    while (coroutineContext.isActive) {
        val stats = profile.stats()

        // Update the progress view using the new data
        binding.progress.apply {
            progress = stats.percentage()
        }

        // Poll every second
        delay(1_000)
    }
}
