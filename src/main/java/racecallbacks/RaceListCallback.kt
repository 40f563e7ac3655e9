package racecallbacks

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import raceitems.RaceItem

/**
 * Runs once the race chips are shown: the chosen race's chip is scrolled into view. The chips
 * start with the all-races chip, so race i of [races] sits at position i + 1. [kind] is kept for
 * the callers' form.
 */
class RaceListCallback(
    private val races: List<*>,
    private val fragment: FindParticipantsFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {

    override fun run() {
        if (fragment.view == null) return
        val index = races.indexOfFirst { (it as RaceItem).selected }
        fragment.binding.raceRecycler.scrollToPosition(index + 1)
    }
}
