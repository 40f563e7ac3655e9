package features

import flags.FeatureFlags
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.global.Feature

/** A switchable feature of the app, as the saved-events list reads it. */
typealias FeatureFlag = Feature

/** The features switched on while [this] event is shown. */
val Event.featureFlags: List<FeatureFlag> get() = FeatureFlags.featureList.toList()

/** Whether a saved event shows its consent row: GPS tracking asks for consent. */
fun List<FeatureFlag>.hasEvent(): Boolean = Feature.GPS_TRACKING in this
