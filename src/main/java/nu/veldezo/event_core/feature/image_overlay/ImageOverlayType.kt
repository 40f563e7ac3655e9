package nu.veldezo.event_core.feature.image_overlay

/** Which event image the overlay screen shows: the timeline's or the tracking map's. */
enum class ImageOverlayType {
    TIMELINE,
    TRACKING,
}
