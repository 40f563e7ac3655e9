package events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-shot events from a view model to its screen: each value posted is received once, by the
 * screen collecting while started (collectIn); values posted meanwhile wait, up to [capacity].
 */
class EventChannel<T>(capacity: Int = Channel.BUFFERED) {

    private val channel = Channel<T>(capacity)

    fun post(value: T) {
        channel.trySend(value)
    }

    fun postValue(value: T) = post(value)

    /** The values posted, each received once. */
    val values: Flow<T> = channel.receiveAsFlow()
}
