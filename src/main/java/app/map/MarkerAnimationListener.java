/*
 * Keeps the map camera following a marker while its position animates. On each animator frame it
 * moves the camera to the animated LatLng, but only when this listener's markerId equals the
 * owner's activeMarkerId.
 */
package app.map;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TrackingConfig owner;
    public final long markerId;

    public MarkerAnimationListener(TrackingConfig owner, long markerId) {
        this.owner = owner;
        this.markerId = markerId;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        TrackingConfig owner = this.owner;
        long markerId = this.markerId;
        Object animatedValue = animator.getAnimatedValue();
        // An animated value that is not a LatLng becomes null, and that frame is skipped.
        LatLng animatedPosition = (LatLng) (animatedValue instanceof LatLng ? animatedValue : null);

        Long activeId = owner.activeMarkerId;
        // A null activeMarkerId means no marker is followed; the Long is unboxed only after the
        // null check.
        if (activeId != null && activeId == markerId && animatedPosition != null) {
            GoogleMap positionUpdater = owner.positionUpdater;
            if (positionUpdater != null) {
                positionUpdater.moveCamera(CameraUpdateFactory.newLatLng(animatedPosition));
            }
        }
    }
}
