package nu.veldezo.event_core.gps_tracking

/** The GPS tracking of this device. */
class GpsTrackingService {

    /** What a session's positions serve: the participant's own race timing, or live tracking on the map. */
    enum class Type { GPS_TRACKING, LIVE_TRACKING }
}
