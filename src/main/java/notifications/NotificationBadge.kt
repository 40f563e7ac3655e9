package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The unread notification count of the current event, as last loaded; the screens show a dot while it is above 0. */
object NotificationBadge {

    private val mutableCount = MutableLiveData(0)
    val count: LiveData<Int> = mutableCount

    fun update(count: Int) = mutableCount.postValue(count)
}
