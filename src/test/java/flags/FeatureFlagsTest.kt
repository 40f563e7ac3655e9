/*
 * Checks that removing a feature from the shared FeatureFlags.featureList turns it off everywhere
 * it is read and notifies observers of FeatureFlags.current exactly once. The list is process-wide
 * state, so restore puts LIVE_TRACKING back after each test for whatever test runs next.
 */
package flags

import androidx.lifecycle.Observer
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.ThemeColors

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    /**
     * Robolectric makes a new instance for each test, so ThemeColors gets the test application
     * before every test body runs.
     */
    init {
        ThemeColors.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun restore() {
        // The membership check keeps LIVE_TRACKING from being added twice when a test left it in
        // place.
        if (Feature.LIVE_TRACKING !in FeatureFlags.featureList) FeatureFlags.featureList.add(Feature.LIVE_TRACKING)
    }

    @Test
    fun switchingAFeatureOffHidesItsPartsAndTellsTheObservers() {
        var changes = 0
        val observer = Observer<Boolean> { changes++ }
        FeatureFlags.current.observeForever(observer)
        // LiveData hands its current value to a new observer right away if one is set, so changes
        // may already be 1 here; the baseline makes the later count independent of that.
        val before = changes
        assertTrue(FeatureFlags.current.isEnabled(Feature.LIVE_TRACKING))
        assertFalse(FeatureFlags.isEnabled(Feature.UNKNOWN))

        // Mutating the list directly, with no setter call, is expected to be enough to flip the
        // flag and fire the observer.
        FeatureFlags.featureList.remove(Feature.LIVE_TRACKING)

        assertFalse(FeatureFlags.isFeatureEnabled(Feature.LIVE_TRACKING))
        // applyIfEnabled returns null for a disabled feature and the block's result for an enabled
        // one, as RANKINGS shows on the next line.
        assertEquals(null, Feature.LIVE_TRACKING.applyIfEnabled { "shown" })
        assertEquals("shown", Feature.RANKINGS.applyIfEnabled { "shown" })
        // Exactly one notification for one removal; a second dispatch or none at all fails this.
        assertEquals(before + 1, changes)
        FeatureFlags.current.removeObserver(observer)
    }
}
