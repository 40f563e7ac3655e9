package repository

import org.robolectric.shadows.ShadowLooper

/** Runs what the code under test posted to the main thread until [done], for at most five seconds. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
