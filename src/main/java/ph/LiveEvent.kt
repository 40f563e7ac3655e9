package ph

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: a value set is delivered once, to the first observer that sees it,
 * or, with [allObservers], once to each observer registered when it was set; a screen that comes
 * back does not get it again.
 */
open class LiveEvent<T>(private val allObservers: Boolean? = false) : PendingLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private val wrappers = mutableListOf<Wrapper>()

    private inner class Wrapper(val observer: Observer<in T>) : Observer<T> {
        var pendingHere = false

        override fun onChanged(value: T) {
            val deliver = if (allObservers == true) pendingHere.also { pendingHere = false } else pending.compareAndSet(true, false)
            if (deliver) observer.onChanged(value)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Wrapper(observer).also { wrappers += it })
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(Wrapper(observer).also { wrappers += it })
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.find { it === observer || it.observer === observer }
        if (wrapper != null) {
            wrappers -= wrapper
            super.removeObserver(wrapper)
        } else {
            super.removeObserver(observer)
        }
    }

    override fun markPending() {
        pending.set(true)
        wrappers.forEach { it.pendingHere = true }
    }

    fun post(value: T) = postValue(value)
}

typealias MutableLiveEvent<T> = LiveEvent<T>
