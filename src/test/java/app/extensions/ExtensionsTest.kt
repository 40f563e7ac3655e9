/*
 * Tests LiveData extensions against a lifecycle owner fixed at RESUMED, so observers are active as
 * soon as they are added. Debounce runs on a Dispatchers.Main scope whose delays advance only with
 * Robolectric's main-looper clock. observeOnce and observeBoolean are driven by direct value sets.
 */
package app.extensions

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    /**
     * The registry is RESUMED from creation, so observe delivers values without any lifecycle
     * events being driven.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * Runs the main-looper tasks that fall due within [ms] of fake time, which is the only way the
     * debounce delays progress.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun debounceEmitsOnlyTheValueThatStayedForTheTimeout() {
        val scope = CoroutineScope(Dispatchers.Main)
        val source = MutableLiveData<Int>()
        val seen = mutableListOf<Int>()
        source.debounce(scope, 200L).observe(owner) { seen += it }

        source.value = 1
        advance(150)
        source.value = 2
        advance(150)
        // Value 1 was replaced after 150 ms, before the 200 ms timeout. Value 2 has waited only
        // 150 ms so far.
        assertEquals(emptyList<Int>(), seen)

        advance(100)
        // Value 2 has now stood for 250 ms, which exceeds 200, so it is emitted once. Value 1 is
        // never emitted.
        assertEquals(listOf(2), seen)
        // Cancelling the scope stops any debounce job still pending.
        scope.cancel()
    }

    @Test
    fun observeOnceHearsOneValueAndObserveBooleanOnlyTrue() {
        val source = MutableLiveData<Boolean>()
        val once = mutableListOf<Boolean>()
        val trues = mutableListOf<Boolean>()
        source.observeOnce(owner) { once += it }
        source.observeBoolean(owner) { trues += it }

        source.value = false
        source.value = true
        source.value = true

        // observeOnce removes itself after the first value, which is false.
        assertEquals(listOf(false), once)
        // observeBoolean passes only true values and does not drop repeats.
        assertEquals(listOf(true, true), trues)
    }
}
