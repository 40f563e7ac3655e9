package features

import flags.FeatureFlags
import nu.veldezo.event_core.global.Feature

/** The app's feature switches under the name the profile-setup notifications page reads them by; [FeatureFlags] holds them. */
object FeatureManager {
    fun isEnabled(feature: Feature): Boolean = FeatureFlags.isEnabled(feature)
}
