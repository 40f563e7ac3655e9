package nu.veldezo.event_core.data.model

import notifications.isEnabled
import settings.SettingsManager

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
    /** The event these settings belong to. */
    val eventId: Long? get() = id

    val generalSettings: Boolean get() = general

    val liveTrackingUpdates: Boolean get() = liveTracking

    /** Whether the user allows the general notification channel on this device. */
    fun generalEnabled(settings: SettingsManager): Boolean = settings.isEnabled(CHANNEL_GENERAL)

    /** Whether the user allows the live-tracking notification channel on this device. */
    fun liveTrackingEnabled(settings: SettingsManager): Boolean = settings.isEnabled(CHANNEL_LIVE_TRACKING)

    private companion object {
        const val CHANNEL_GENERAL = "general"
        const val CHANNEL_LIVE_TRACKING = "live_tracking"
    }
}
