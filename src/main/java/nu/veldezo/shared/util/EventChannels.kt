package nu.veldezo.shared.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import events.EventChannel
import kotlinx.coroutines.Job

/** Receives this channel's events while [owner] is started. */
fun <T> EventChannel<T>.collectIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launchWhenStarted {
        values.collect { action(it) }
    }
