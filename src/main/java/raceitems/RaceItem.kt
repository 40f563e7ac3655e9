package raceitems

import nu.veldezo.event_core.data.model.Race

/** A race chip of the participants screen, and whether it is the chosen race. */
data class RaceItem(
    @JvmField val race: Race,
    @JvmField val selected: Boolean,
)
