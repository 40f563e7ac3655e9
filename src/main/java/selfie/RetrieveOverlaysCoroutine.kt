package selfie

import app.extensions.apiCall
import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

/**
 * Retrieves the current overlays from the API.
 */
suspend fun SelfieViewModel.retrieveOverlays() {
    // On a failed call the overlays already held are left unchanged.
    apiCall { selfieRepository.fetchOverlays() }.dataOrNull()?.let {
        mutableOverlays.value = it
    }
}
