package nu.veldezo.event_core.feature.pincode

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import cf.SubmitPinCodeCoroutine
import kotlinx.coroutines.launch
import mh.Resource
import nu.veldezo.event_core.data.model.Participant
import ph.LiveEvent
import repository.ParticipantsRepository as EventRepository

class FollowPinCodeViewModel @ViewModelInject constructor(
    val participantsRepository: EventRepository
) : BaseViewModel() {

    val participantIdLiveData = MutableLiveData<Long>()

    /**
     * Each new id switches to a fresh repository source, and the previous participant's source is
     * dropped.
     */
    val participantLiveData = participantIdLiveData.switchMap { participantsRepository.getParticipant(it) }

    private val mutablePinCode = MutableLiveData("")

    /** The digits typed so far, at most [PIN_LENGTH]. */
    val pinCode: LiveData<String> = mutablePinCode

    /** Once for each pin code the server refused. */
    val pinErrorLiveData = LiveEvent<Boolean>()

    /** The server's answer to each submitted pin code. */
    val resultLiveData = MutableLiveData<Resource<Participant>>()

    /** The pin code typed in a text field before (ParticipantClickListener 4); null until then. */
    var oldPin: Int? = null

    /** The participant to show once followed. */
    val navigationEvent = LiveEvent<Long>()

    fun addDigit(digit: String) {
        val pin = mutablePinCode.value.orEmpty()
        if (pin.length < PIN_LENGTH) mutablePinCode.value = pin + digit
    }

    fun removeLastDigit() {
        mutablePinCode.value = mutablePinCode.value.orEmpty().dropLast(1)
    }

    fun clearDigits() {
        mutablePinCode.value = ""
    }

    fun onConfirm() = submitPinCode()

    /** Follows the participant with the typed pin code, once it is complete and the participant is loaded. */
    fun submitPinCode() {
        val pin = pinCode.value
        if (pin?.length == PIN_LENGTH && participantLiveData.value != null) {
            viewModelScope.launch { SubmitPinCodeCoroutine(this@FollowPinCodeViewModel, pin, null).invoke(this) }
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
