/*
 * An Observer whose behavior is fixed by mode when it is built. Mode 0 ignores the emitted value
 * and refreshes the timeline; any other mode treats the value as ProfileParticipants and rebuilds
 * the participant list. The refresh runs in the view model's scope. The rebuilt list puts the
 * profile first, adds marker strings and restores the scroll position.
 */
package timeline

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineObserver(
    private val fragment: TimelineFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        var result: Profile? = null
        when (mode) {
            0 -> {
                // Refresh the timeline
                val model = fragment.timelineViewModel
                // beginRefresh and endRefresh bracket the two retrievals inside one coroutine.
                model.viewModelScope.launch {
                    model.beginRefresh()
                    model.retrieveTimeline()
                    model.retrieveUnreadCount()
                    model.endRefresh()
                }
            }
            else -> {
                // A value of any other type throws ClassCastException here.
                val entry = value as ProfileParticipants

                // Keep the scroll position across list updates
                val layoutManagerState = fragment.binding.participantList.layoutManager?.onSaveInstanceState()
                val list = entry.participants.toMutableList()
                // The participant whose id matches the profile's participant is taken out of the
                // list so that it appears only once, inside the profile at the front.
                val currentItem = entry.participants.firstOrNull { it.id == entry.profile?.participant?.id }
                currentItem?.let { list.remove(it) }
                val sortedItems =
                    (if (currentItem != null) {
                        // The profile gets the list's copy of its participant; e.g. participants
                        // A, B, C with a profile pointing to B give [profile(B), A, C].
                        result = entry.profile?.copy(participant = currentItem)
                        listOf(result, *list.toTypedArray())
                    } else {
                        // Without a match the profile still leads the list, and filterNotNull
                        // drops it when it is null.
                        listOf(entry.profile, *list.toTypedArray())
                    }).filterNotNull()
                fragment.participantAdapter.submitList(buildList {
                    // The no_profile marker is added only when no Profile is in the list, while
                    // the add marker ends every list.
                    if (sortedItems.none { it is Profile }) {
                        add("no_profile")
                    }
                    addAll(sortedItems)
                    add("add")
                })
                layoutManagerState?.let { state ->
                    fragment.binding.participantList.layoutManager?.onRestoreInstanceState(state)
                }
            }
        }
    }
}
