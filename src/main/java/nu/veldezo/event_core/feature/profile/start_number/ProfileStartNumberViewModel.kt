package nu.veldezo.event_core.feature.profile.start_number

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import androidx.lifecycle.d1_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import errors.ErrorNotifier
import app.extensions.mirror
import kotlinx.coroutines.launch
import livedata.combine
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import o.a_2
import repository.ProfileRepository
import app.participants.AnalyticsClickTracker

/**
 * Submit is allowed once a start number is typed, or when already linked even with empty input:
 * ("", Linked) gives true, (null, EmptyState) gives false.
 */
class SubmitEnabledMapper : a_2<ViewData, Boolean> {
    override fun a(input: ViewData): Boolean {
        val startNumber = input.first
        val submitEnabled = !startNumber.isNullOrEmpty() || input.second is ProfileStartNumberViewModel.ViewState.Linked

        return submitEnabled
    }
}

class ProfileStartNumberViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsClickTracker,
) : BaseViewModel() {

    val startNumberInput = k0_2<String>()
    val startNumberInputLive = d1_2.a(startNumberInput) as j0_2

    val uiState = k0_2<ViewState>()
    val uiStateLive = uiState

    val consent = k0_2<Boolean>()
    val consentLive = consent

    val retryTrigger = k0_2<Boolean>()
    val retryTriggerLive = retryTrigger.mirror() as j0_2

    fun showLoading() = uiState.m(ViewState.LoadingState)

    fun updateFromProfile(profile: Profile) {
        uiState.m(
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

    val canSubmit = d1_2.b(
        combine(startNumberInput, uiStateLive),
        SubmitEnabledMapper()
    ) as j0_2

    fun retry() = retryTrigger.m(true)

    fun setStartNumber(value: String) = startNumberInput.m(value)

    fun setConsent(value: Boolean) = consent.m(value)

    fun updateStartNumber() {
        viewModelScope.launch {
            startLoading()

            val startNumber = startNumberInput.d()
            val response = profileRepository.updateProfile(
                mapOf("event_settings" to mapOf("start_number" to startNumber))
            )

            when (response.status) {
                Status.SUCCESS -> {
                    val participant = response.data?.participant

                    analytics.tracker.track(
                        AnalyticsEvent(
                            name = "connect_start_number_result_success",
                            AnalyticsParams.Basic()
                        )
                    )

                    // Linked only when the returned participant carries the same start number as
                    // the input, read again after the request, so an edit made meanwhile yields
                    // UnlinkedState.
                    uiState.m(
                        if (participant != null && participant.startNumber == startNumberInput.d()) {
                            ViewState.Linked(participant)
                        } else {
                            ViewState.UnlinkedState
                        }
                    )
                }
                Status.ERROR -> {
                    response.error?.let { error ->
                        analytics.tracker.track(
                            AnalyticsEvent(
                                name = "connect_start_number_result_failure",
                                AnalyticsParams.Basic()
                            )
                        )

                        // 409 and 422 stay on screen as Invalid with their code; any other error
                        // goes to the shared notifier.
                        when (error.code) {
                            409, 422 -> {
                                uiState.m(ViewState.Invalid(error.code))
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
        data class Linked(val participant: Participant) : ViewState()
        data class Invalid(val code: Int) : ViewState()
    }
}
