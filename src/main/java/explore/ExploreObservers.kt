package explore

import android.view.View
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.explore.ExploreFragment

/** [type] 0: the featured updates fill their list; 1: the unread count shows the unread dot. */
class MessageObserver(private val fragment: ExploreFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> fragment.featuredAdapter.submitList((value as? List<*>)?.filterIsInstance<ListUpdate.Featured>())
            else -> fragment.binding.unreadIndicator.visibility =
                if ((value as? Int ?: 0) > 0) View.VISIBLE else View.GONE
        }
    }
}

/**
 * [type] 0: another selected event reloads the screen (the first value is the one the screen
 * loaded with); 1: the contact details give the header its social links.
 */
class StateObserver(private val fragment: ExploreFragment, private val type: Int) : Observer<Any?> {

    private var eventId: Long? = null

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val id = (value as? Event)?.id ?: return
                if (eventId != null && eventId != id) fragment.viewModel.refresh()
                eventId = id
            }
            else -> fragment.headerAdapter.socialLinks = (value as? ContactInfo)?.socialLinks.orEmpty()
        }
    }
}
