/*
 * Handles a selfie click. Selfie is enabled when the profile has no participant or shows a
 * different participant than the current one, and progress is shown when they match. A missing
 * profile also sets noProfile.
 */
package observers

import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

suspend fun ShareResultViewModel.selfieClickedCoroutine() {
    val profile = profileRepo.getProfile()
    if (profile == null) noProfile.value = true

    val profileParticipantId = profile?.participant?.id
    if (profileParticipantId == null) {
        mutableSelfieEnabled.value = true
        return
    }

    val currentParticipant = participant.value

    if (currentParticipant == null || profileParticipantId != currentParticipant.id) {
        mutableSelfieEnabled.value = true
    } else {
        mutableProgress.value = true
    }
}
