package nu.veldezo.event_core.feature.profile.start_number

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import errors.ErrorNotifier
import app.extensions.mirror
import gf.SaveStartNumber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import livedata.combine
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import repository.ProfileRepository
import app.participants.AnalyticsClickTracker

/**
 * Submit is allowed once a start number is typed, or when already linked even with empty input:
 * ("", Linked) gives true, (null, EmptyState) gives false.
 */
class SubmitEnabledMapper : Function<ViewData, Boolean> {
    override fun apply(input: ViewData): Boolean {
        val startNumber = input.first
        val submitEnabled = !startNumber.isNullOrEmpty() || input.second is ProfileStartNumberViewModel.ViewState.Linked

        return submitEnabled
    }
}

class ProfileStartNumberViewModel(
    val profileRepository: ProfileRepository,
    val analytics: AnalyticsClickTracker,
) : BaseViewModel() {

    val startNumberInput = MutableLiveData<String>()
    val startNumberInputLive = startNumberInput.distinctUntilChanged()

    val uiState = MutableLiveData<ViewState>()
    val uiStateLive = uiState

    val consent = MutableLiveData<Boolean>()
    val consentLive = consent

    val retryTrigger = MutableLiveData<Boolean>()
    val retryTriggerLive = retryTrigger.mirror()

    override fun showLoading() {
        super.showLoading()
        uiState.value = ViewState.LoadingState
    }

    fun updateFromProfile(profile: Profile) {
        uiState.setValue(
            when {
                // Relies on isLinked() implying a participant; the !! throws if it does not.
                profile.isLinked() -> ViewState.Linked(profile.participant!!)
                // A saved start number with no matched participant shows as unlinked rather than
                // empty.
                profile.eventSettings?.startNumber != null && profile.participant == null -> ViewState.UnlinkedState
                else -> ViewState.EmptyState
            }
        )
    }

    val canSubmit = Transformations.map(
        combine(startNumberInput, uiStateLive),
        SubmitEnabledMapper()
    )

    fun retry() = retryTrigger.setValue(true)

    fun setStartNumber(value: String) = startNumberInput.setValue(value)

    fun setConsent(value: Boolean) = consent.setValue(value)

    /** The signed-in profile last handed in; the edit screen reads its start number. */
    val profile = MutableLiveData<Profile?>()

    /** Whether the stored profile has a start number connected, as the edit screen shows it. */
    val connected = MutableLiveData<Boolean>()

    fun setConnected(value: Boolean) = connected.setValue(value)

    fun setProfile(profile: Profile?) {
        this.profile.value = profile
        profile?.let(::updateFromProfile)
    }

    /** Disconnects the start number (the disconnect dialog's Yes launches the same). */
    fun removeStartNumber() = viewModelScope.launch(block = SaveStartNumber(this, null))

    fun updateStartNumber() {
        viewModelScope.launch {
            startLoading()

            val startNumber = startNumberInput.value
            val response = profileRepository.updateProfile(
                mapOf("event_settings" to mapOf("start_number" to startNumber))
            )

            when (response.status) {
                Status.SUCCESS -> {
                    val participant = response.data?.participant

                    analytics.sender.track(
                        AnalyticsEvent(
                            name = "connect_start_number_result_success",
                            AnalyticsParams.Basic()
                        )
                    )

                    // Linked only when the returned participant carries the same start number as
                    // the input, read again after the request, so an edit made meanwhile yields
                    // UnlinkedState.
                    uiState.setValue(
                        if (participant != null && participant.startNumber == startNumberInput.value) {
                            ViewState.Linked(participant)
                        } else {
                            ViewState.UnlinkedState
                        }
                    )
                }
                Status.ERROR -> {
                    response.error?.let { error ->
                        analytics.sender.track(
                            AnalyticsEvent(
                                name = "connect_start_number_result_failure",
                                AnalyticsParams.Basic()
                            )
                        )

                        // 409 and 422 stay on screen as Invalid with their code; any other error
                        // goes to the shared notifier.
                        when (error.code) {
                            409, 422 -> {
                                uiState.value = ViewState.Invalid(error.code)
                            }
                            else -> ErrorNotifier.showError(error)
                        }
                    }
                }
            }
            // Runs after every outcome, including an ERROR with no error body, which leaves
            // uiState as it was.
            hideLoading()
        }
    }

    sealed class ViewState {
        object EmptyState : ViewState()

        object LoadingState : ViewState()

        object UnlinkedState : ViewState()
        class Linked(participant: Participant) : LinkedState(participant)
        class Invalid(code: Int) : InvalidState(code)

        /** A start number connected to its participant (the dispatchers' name; [Linked] is the one the view model sets). */
        open class LinkedState(@JvmField val participant: Participant) : ViewState() {
            override fun equals(other: Any?) = other is LinkedState && other.participant == participant
            override fun hashCode() = participant.hashCode()
        }

        /** A start number the server refused with [code] (409 claimed, 422 invalid); [Invalid] is the one the view model sets. */
        open class InvalidState(@JvmField val code: Int) : ViewState() {
            override fun equals(other: Any?) = other is InvalidState && other.code == code
            override fun hashCode() = code
        }

        /** A start number typed but not yet checked by the server. */
        object NotValidatedState : ViewState()

        /** The error the setup page shows under its input: 409 is a number claimed by another profile. */
        val input_error: String?
            get() = (this as? Invalid)?.let {
                if (it.code == 409) "This start number is already claimed" else "This start number is not valid"
            }
    }
    /** The loading flag, as this screen reads it. */
    val isLoading get() = loadingState

    // The setup page's method set.

    fun onStartNumberInputChanged(input: String) = setStartNumber(input)

    /** Connects the typed start number (PATCH profile); once it is linked, the page gives its consent to go on. */
    fun connectStartNumber() {
        updateStartNumber()
        viewModelScope.launch {
            _loadingState.first { !it }
            if (uiState.value is ViewState.Linked) setConsent(true)
        }
    }

    /** Skipping is a refused consent: the wizard goes on to its next page. */
    fun onSkipClicked() = setConsent(false)

    // The edit-profile screen's method set.

    /** Busy while a start number is being connected or disconnected. */
    val connectLive get() = loadingState

    fun save(startNumber: String) {
        setStartNumber(startNumber)
        updateStartNumber()
    }

    fun disconnect() = removeStartNumber()

    /** Typing a new number drops an earlier check: until it is submitted, the number shows as not validated. */
    fun setValidated(value: Boolean) {
        validated.value = value
        if (!value) uiState.value = ViewState.NotValidatedState
    }

    /** Whether the start number is linked to a participant (a [ViewState.Linked] state); the action button then closes the sheet. */
    @JvmField
    val isLinked: LiveData<Boolean> = Transformations.map(uiState) { it is ViewState.Linked }

    /** The action button's submit of the typed start number (app.click.ClickDispatcher 11). */
    fun submit() = updateStartNumber()

    /** The consent, as the setup page's next button reads it (FragmentClickListener 13). */
    @JvmField val isConfirmed: androidx.lifecycle.LiveData<Boolean> = consent

    /** Checks the typed start number: it is connected (FragmentClickListener 13). */
    fun validate() = updateStartNumber()

    /** Whether the typed start number has been checked; any change to it clears this. */
    val validated = MutableLiveData<Boolean>()
}
