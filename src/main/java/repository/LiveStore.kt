package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * A copy of what the server sent, kept in memory while the app runs: one value per key, each
 * observable as LiveData that emits once a value is there. Writes may come from any thread.
 */
open class LiveStore<K : Any, V : Any> {

    private val values = ConcurrentHashMap<K, V>()
    private val live = ConcurrentHashMap<K, MutableLiveData<V>>()

    fun live(key: K): LiveData<V> = live.getOrPut(key) { values[key]?.let { MutableLiveData(it) } ?: MutableLiveData() }

    operator fun get(key: K): V? = values[key]

    fun put(key: K, value: V) {
        values[key] = value
        live[key]?.postValue(value)
    }
}
