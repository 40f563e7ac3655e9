package account

import nu.veldezo.event_core.data.model.Profile

/** A fetched profile: the current event's own ([Success]), or the global one where it has not joined the event ([Fallback]). */
sealed class ProfileResult(val profile: Profile) {
    class Success(profile: Profile) : ProfileResult(profile)
    class Fallback(profile: Profile) : ProfileResult(profile)

    companion object {
        fun of(result: profile.ProfileResult): ProfileResult =
            if (result is profile.ProfileResult.Loaded) Success(result.data) else Fallback(result.data)
    }
}
