package app.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Moves the tracking map's markers; the camera follows the marker that [config] makes active. */
class TrackingManager(private val config: TrackingConfig) {

    /** Slides the marker along the great circle to its target, returning once it is there. */
    suspend fun animateMarker(marker: MapMarker) = suspendCancellableCoroutine<Unit> { continuation ->
        val animator = ValueAnimator.ofObject(SphericalLatLngEvaluator.INSTANCE, marker.marker.position, marker.target)
        animator.duration = ANIMATION_MS
        animator.addUpdateListener { marker.marker.position = it.animatedValue as LatLng }
        animator.addUpdateListener(MarkerAnimationListener(config, marker.id))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (continuation.isActive) continuation.resume(Unit)
            }
        })
        continuation.invokeOnCancellation { animator.cancel() }
        animator.start()
    }

    private companion object {
        const val ANIMATION_MS = 1000L
    }
}
