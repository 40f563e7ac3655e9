package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest values of [first] and [second] as a pair, again on each change of either; a value not yet set is null. */
fun <A, B> combine(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(first) { value = it to second.value }
        addSource(second) { value = first.value to it }
    }

/** [combine] called on the first source. */
@JvmName("combineWith")
fun <A, B> LiveData<A>.combine(other: LiveData<B>): LiveData<Pair<A?, B?>> = combine(this, other)

/** [combine] under the name the setup wizard's GPS page uses. */
fun <A, B> combineLatest(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> = combine(first, second)

/** [combine] for sources of any subtype, as the tracking map combines them. */
fun <A, B> combinePair(first: LiveData<out A>, second: LiveData<out B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(first) { value = it to second.value }
        addSource(second) { value = first.value to it }
    }

/** The latest values of three sources as a triple, again on each change of any; a value not yet set is null. */
fun <A, B, C> combineTriple(first: LiveData<out A>, second: LiveData<out B>, third: LiveData<out C>): LiveData<Triple<A?, B?, C?>> =
    MediatorLiveData<Triple<A?, B?, C?>>().apply {
        addSource(first) { value = Triple(it, second.value, third.value) }
        addSource(second) { value = Triple(first.value, it, third.value) }
        addSource(third) { value = Triple(first.value, second.value, it) }
    }
