package features

import android.view.View
import app.extensions.applyForFeature
import nu.veldezo.event_core.global.Feature

/** Feature-dependent views, in the static form the update list calls. */
object FeatureViews {

    /** Shows [view] and runs [action] on it while all [features] are on; else hides it (gone or invisible). */
    @JvmStatic
    fun <V : View> bind(view: V, features: Array<Feature>, goneWhenDisabled: Boolean, action: (V) -> Unit) =
        view.applyForFeature(features, goneWhenDisabled) { action(this) }

    /** [bind] under the name the explore screen calls it by. */
    @JvmStatic
    fun <V : View> setupFeatureButton(view: V, features: Array<Feature>, goneWhenDisabled: Boolean, action: (V) -> Unit) =
        bind(view, features, goneWhenDisabled, action)

    /** [bind] under the name the profile-setup notifications page calls it by. */
    @JvmStatic
    fun <V : View> showForFeatures(view: V, features: Array<Feature>, goneWhenDisabled: Boolean, action: (V) -> Unit) =
        bind(view, features, goneWhenDisabled, action)
}
