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
