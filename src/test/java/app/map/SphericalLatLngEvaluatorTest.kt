/*
 * Tests SphericalLatLngEvaluator on midpoints that are known exactly. It then checks that
 * MarkerAnimationListener moves a real GoogleMap camera only for the marker whose id matches
 * TrackingConfig.activeMarkerId. Coordinates are compared to within 1e-6 degrees.
 */
package app.map

import android.animation.ValueAnimator
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.awaitMain

/** Markers move along great circles, and the camera follows only the active marker. */
@RunWith(RobolectricTestRunner::class)
class SphericalLatLngEvaluatorTest {

    private fun LatLng.assertNear(latitude: Double, longitude: Double) {
        assertEquals(latitude, this.latitude, 1e-6)
        assertEquals(longitude, this.longitude, 1e-6)
    }

    /**
     * Evaluates at fraction 0.5. The cast is needed because evaluate is called through the
     * TypeEvaluator form.
     */
    private fun halfway(from: LatLng, to: LatLng) = SphericalLatLngEvaluator.INSTANCE.evaluate(0.5f, from, to) as LatLng

    @Test
    fun theMidpointLiesOnTheGreatCircleAndNearIdenticalPointsAreInterpolatedLinearly() {
        // Along the 45th parallel the great circle bends towards the pole: atan(sqrt 2) = 54.7356 degrees.
        halfway(LatLng(45.0, 0.0), LatLng(45.0, 90.0)).assertNear(54.735610317, 45.0)
        // On the equator, the great circle is the equator itself, so the midpoint is at longitude
        // 45.
        halfway(LatLng(0.0, 0.0), LatLng(0.0, 90.0)).assertNear(0.0, 45.0)
        // The expected point is the plain average of the two inputs.
        halfway(LatLng(10.0, 20.0), LatLng(10.0 + 1e-9, 20.0 + 2e-9)).assertNear(10.0 + 0.5e-9, 20.0 + 1e-9)
    }

    @Test
    fun theCameraFollowsTheAnimationOfTheActiveMarkerOnly() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mapFragment = SupportMapFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mapFragment).commitNow()
        var map: GoogleMap? = null
        mapFragment.getMapAsync { map = it }
        // getMapAsync delivers on the main looper, so the test waits there until the callback has
        // set [map].
        awaitMain { map != null }
        // The map serves as the position updater, and marker 7 is made the active one.
        val config = TrackingConfig().apply { activeMarkerId = 7L; positionUpdater = map }
        val animator = ValueAnimator.ofObject(SphericalLatLngEvaluator.INSTANCE, LatLng(0.0, 0.0), LatLng(0.0, 90.0))
        // At fraction 0.5 the animated value is the equator midpoint (0, 45).
        animator.setCurrentFraction(0.5f)

        MarkerAnimationListener(config, 8L).onAnimationUpdate(animator)
        // Marker 8 is not active, so the camera keeps its initial target at (0, 0).
        map!!.cameraPosition.target.assertNear(0.0, 0.0)

        MarkerAnimationListener(config, 7L).onAnimationUpdate(animator)
        // Marker 7 is active, so the camera moves to the animator's current value.
        map!!.cameraPosition.target.assertNear(0.0, 45.0)
    }
}
