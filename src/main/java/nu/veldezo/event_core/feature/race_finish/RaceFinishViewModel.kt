/*
 * Turns the participant id that the dialog sets into that participant's finish time from the
 * repository, and signals through closed when the dialog should dismiss itself.
 */
package nu.veldezo.event_core.feature.race_finish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import base.BaseViewModel
import repository.ParticipantsRepository
import timing.TimingSource

class RaceFinishViewModel(
    private val participantsRepository: ParticipantsRepository,
    val timingSource: TimingSource,
) : BaseViewModel() {

    val mutableRaceId = MutableLiveData<Long>()
    /**
     * switchMap drops the previous id's source when a new id arrives, and distinctUntilChanged
     * keeps repeated values from reaching the view.
     */
    val finishTime =
        mutableRaceId.switchMap { participantsRepository.finishTime(it) }.distinctUntilChanged()

    /** Set by the dialog's close button (app.click.ClickDispatcher 12): the dialog dismisses itself. */
    val closed = androidx.lifecycle.MutableLiveData<Boolean>()

    fun close() {
        closed.value = true
    }
}
