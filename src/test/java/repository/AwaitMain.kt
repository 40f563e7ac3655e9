package repository

import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs what the code under test posted to the main thread until [done], for at most twenty seconds (a loaded machine is slow). */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** [awaitMain] with the main thread's clock running, so that delays pass and lists lay out their rows. */
fun awaitRows(done: () -> Boolean) = awaitMain {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    done()
}

/** What the app's code left uncaught on this (the main) thread while [block] ran: on a phone, each would end the app. */
fun uncaught(block: () -> Unit): List<Throwable> {
    val thread = Thread.currentThread()
    val before = thread.uncaughtExceptionHandler
    val caught = mutableListOf<Throwable>()
    thread.setUncaughtExceptionHandler { _, e -> caught += e }
    try {
        block()
    } finally {
        thread.uncaughtExceptionHandler = before
    }
    return caught
}
