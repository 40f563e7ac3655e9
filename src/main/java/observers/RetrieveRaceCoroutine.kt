/*
 * Refreshes the race through the repository and keeps the loading flag true meanwhile. The refresh
 * result is discarded.
 */
package observers

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

suspend fun ShareResultViewModel.retrieveRaceCoroutine(raceId: Long) {
    mutableLoading.value = true

    raceRepo.refreshRace(raceId).dataOrNull()

    mutableLoading.value = false
}
