package repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Values by key as last received from the server, kept while the app runs. [get] observes one key:
 * null until a value for it arrives.
 */
open class MemoryStore<K : Any, V : Any> {

    private val values = ConcurrentHashMap<K, V>()
    private val lives = ConcurrentHashMap<K, MutableLiveData<V?>>()

    fun get(key: K): LiveData<V?> = lives.getOrPut(key) { MutableLiveData(values[key]) }

    fun value(key: K): V? = values[key]

    fun put(key: K, value: V) {
        values[key] = value
        lives[key]?.publish(value)
    }
}

/** Sets the value at once on the main thread (so observers see it before the caller goes on), else posts it. */
internal fun <T> MutableLiveData<T>.publish(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}
