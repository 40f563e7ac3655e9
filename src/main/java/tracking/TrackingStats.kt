package tracking

/** The GPS start button's state: distance to the start loop, shown or not, time since the start. */
typealias TrackingStats = app.tracking.GpsStartButtonData
