package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/**
 * One-shot events from a view model to its screen: each value posted is received once, by the
 * screen collecting while started; values posted meanwhile wait, up to [capacity].
 */
class EventChannel<T>(capacity: Int = Channel.BUFFERED) {

    private val channel = Channel<T>(capacity)

    fun post(value: T) {
        channel.trySend(value)
    }

    fun postValue(value: T) = post(value)

    fun collectIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
        owner.lifecycleScope.launchWhenStarted {
            for (value in channel) action(value)
        }
}
