package nu.veldezo.event_core.global

import flags.FeatureFlags

/** The parts of the app that can be switched on and off (FeatureFlags). */
enum class Feature {
    UNKNOWN,
    LIVE_TRACKING,
    RANKINGS,
    GPS_TRACKING;

    /** Runs [block] only while this feature is on. */
    fun <R> applyIfEnabled(block: () -> R): R? = if (FeatureFlags.isEnabled(this)) block() else null
}
