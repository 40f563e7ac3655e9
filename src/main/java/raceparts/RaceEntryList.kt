package raceparts

import nu.veldezo.event_core.data.model.Coordinate

/** A race's route points, as a race is built from them. */
class RaceEntryList(points: List<Coordinate>) : List<Coordinate> by points
