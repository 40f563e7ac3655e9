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
    /** The participant whom the tracking map follows, or null. */
    public Long participantId;
    /** Matches this device's positions to the route while the map tracks them, or null. */
    public tracker.DistanceTracker mapMatchingTracker;
}
