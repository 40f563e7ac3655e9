package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** Where a participant stands in the race; raceState is the part of the race that it falls in. */
enum class ParticipantState(val raceState: RaceState) {
    @Json(name = "not_started")
    NOT_STARTED(RaceState.BEFORE),

    @Json(name = "started")
    STARTED(RaceState.DURING),

    @Json(name = "finished")
    FINISHED(RaceState.AFTER),

    /** Past the race without a known result. */
    @Json(name = "after")
    AFTER(RaceState.AFTER),

    @Json(name = "did_not_finish")
    DID_NOT_FINISH(RaceState.AFTER),

    @Json(name = "disqualified")
    DISQUALIFIED(RaceState.AFTER),
}
