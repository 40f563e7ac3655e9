package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** [observeEvent] in the form that takes the LiveData first. */
fun <T> observeEvent(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) =
    liveData.observe(owner, observer)

/** LiveData.observe in the form that takes the LiveData first. */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) =
    liveData.observe(owner, observer)
