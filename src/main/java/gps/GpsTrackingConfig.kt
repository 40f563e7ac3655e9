package gps

/** The tracking map's config: the followed marker, its camera and the tracked participant (app.map.TrackingConfig). */
typealias GpsTrackingConfig = app.map.TrackingConfig
