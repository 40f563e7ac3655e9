package app.map;

import com.google.android.gms.maps.GoogleMap;

/**
 * The marker that a tracking map follows and the map whose camera follows it: while
 * {@link #activeMarkerId} is set, MarkerAnimationListener moves {@link #positionUpdater}'s camera
 * along with that marker's animation.
 */
public final class TrackingConfig {
    public Long activeMarkerId;
    public GoogleMap positionUpdater;
}
