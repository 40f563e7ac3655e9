/*
 * Fetches the profile and, when one is available, posts a Boolean to the event channel and then
 * runs the optional callback, with loading shown throughout.
 */
package app.settings2

import account.ProfileResult
import app.extensions.dataOrNull
import flags.FeatureFlags
import nu.veldezo.event_core.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.retrieveProfile(
    onFinished: (() -> Unit)?,
) {
    showLoading()

    val profile = (profileRepository.fetchProfile().dataOrNull()?.let(ProfileResult::of) as ProfileResult?)

    // If the fetch gives no data, nothing is posted and onFinished is skipped, but loading is
    // still hidden.
    if (profile != null) {
        eventChannel.post(
            if (FeatureFlags.isMultiEvent()) {
                // True when the event settings or their id are missing.
                profile.profile.eventSettings?.id == null
            } else {
                // Success posts true and Fallback posts false.
                when (profile) {
                    is ProfileResult.Success -> true
                    is ProfileResult.Fallback -> false
                }
            }
        )

        onFinished?.invoke()
    }

    hideLoading()
}
