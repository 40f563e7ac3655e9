package app.features

import android.view.View
import app.extensions.applyForFeature
import nu.veldezo.event_core.global.Feature

/**
 * Shows this view while all [features] are switched on (else hides it, gone or invisible as
 * [goneWhenDisabled] says) and runs [onClick] when it is clicked.
 */
fun <V : View> V.setFeatureVisibility(features: Array<Feature>, goneWhenDisabled: Boolean, onClick: (View) -> Unit) =
    applyForFeature(features, goneWhenDisabled) { setOnClickListener(onClick) }
