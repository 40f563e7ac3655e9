package participant_detail.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Handle click events for button that says this is me
 *
 * If the user has no profile yet, [refreshTrigger] is set.
 * If a profile exists, [dialogEvents] is set.
 */
fun ParticipantDetailViewModel.onThisIsMeClicked() {
    // The launched job is cancelled when viewModelScope is cancelled.
    viewModelScope.launch {
        val profile = profileRepository.getProfile()
        // Exactly one of the two triggers is set per click, never both.
        if (profile == null) {
            refreshTrigger.value = true
        } else {
            dialogEvents.value = true
        }
    }
}
