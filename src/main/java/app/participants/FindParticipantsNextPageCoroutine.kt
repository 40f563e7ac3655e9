/*
 * Fetches the participants page at a URL and appends it with flag false; with no data, nothing is
 * appended.
 */
package app.participants

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.findParticipantsNextPage(url: String) {
    participantsRepository.getParticipantsPage(url).dataOrNull()?.let { data ->
        appendPage(data, false)
    }
}
