package livedata

import androidx.lifecycle.MutableLiveData

/** LiveData helpers for callers in Java. */
object LiveDataUtils {
    /** Fires [trigger] once: its observers get a new Unit value. */
    @JvmStatic
    fun trigger(trigger: MutableLiveData<Unit>) {
        trigger.value = Unit
    }
}
