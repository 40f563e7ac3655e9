package transforms

import androidx.lifecycle.LiveData
import livedata.combine

/** LiveData combinations under the name the timeline uses. */
object Transforms {

    /** The latest values of [first] and [second] as a pair (see [combine]). */
    fun <A, B> combineLatest(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> = combine(first, second)
}
