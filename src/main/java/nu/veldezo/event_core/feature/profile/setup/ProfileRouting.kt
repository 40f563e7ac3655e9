package nu.veldezo.event_core.feature.profile.setup

import nu.veldezo.event_core.data.model.Profile

// How the setup wizard reads the signed-in profile (MainViewModel.profileLive) to route its first visit.

/** A profile has been fetched. */
val Profile?.hasValue: Boolean get() = this != null

/** The server hands out profiles of verified accounts only; one with an e-mail address counts as verified. */
val Profile?.isVerified: Boolean get() = this?.email != null

/** The wizard's first page picks the role, so a profile with a role has been set up. */
val Profile?.hasCompletedProfile: Boolean get() = this?.role != null

/** Someone is signed in once their profile is there, or while the sign-in module keeps their account. */
val Profile?.isLoggedIn: Boolean get() = this != null || auth.AuthState.isLoggedIn()
