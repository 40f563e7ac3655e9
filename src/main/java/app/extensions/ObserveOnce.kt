package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** [LiveData.observeOnce] in function form: the observer gets the first value only. */
fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) = liveData.observeOnce(owner, observer)
