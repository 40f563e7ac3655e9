package profile

import nu.veldezo.event_core.data.model.Profile

/** The profile as the current event sees it ([Loaded]), or the global one where it has not joined the event ([Unlinked]). */
sealed class ProfileResult(val data: Profile) {
    class Loaded(data: Profile) : ProfileResult(data)
    class Unlinked(data: Profile) : ProfileResult(data)
}
