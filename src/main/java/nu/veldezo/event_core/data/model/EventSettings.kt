package nu.veldezo.event_core.data.model

/**
 * A profile's settings for one event: its start number, the newsletter, and which notifications it
 * gets: [general] event news, and [liveTracking] updates about participants, of all participants,
 * favourites or followed ones.
 */
data class EventSettings @JvmOverloads constructor(
    val id: Long? = null,
    @JvmField val startNumber: String? = null,
    @JvmField val newsletter: Boolean = false,
    val general: Boolean = true,
    val liveTracking: Boolean = true,
    val useGps: Boolean = false,
    val liveTrackingAllSettings: Boolean = false,
    val liveTrackingFavouritesSettings: Boolean = true,
    val liveTrackingFollowingSettings: Boolean = true,
) {
    val generalSettings: Boolean get() = general

    val liveTrackingUpdates: Boolean get() = liveTracking
}
