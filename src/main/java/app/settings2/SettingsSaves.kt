/*
 * Packages each settings-switch save as a suspending function of a CoroutineScope, ready to be
 * handed to a launcher. The constructor captures the view model and the switch's new value, and
 * invoke does nothing but suspend on the matching update of that view model. Neither the scope
 * that invoke receives nor the completion that the constructor takes is stored or read. An
 * instance therefore holds no state beyond its captured values, and invoking it twice simply runs
 * the same save twice with the same value.
 */
package app.settings2

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import kotlin.coroutines.Continuation

/*
 * The settings switches' saves as SettingsSwitchActionHandler launches them: each block runs the
 * view model's update of the same name with the switch's new value.
 */

class UpdateNewsletterCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The save returns when the view model's update returns; the value was fixed at construction,
     * so a switch flipped again needs a new instance.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateNewsletter(enabled)
}

class UpdateGeneralUpdatesCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateGeneralUpdates(enabled)
}

class UpdateLiveTrackingUpdatesCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateLiveTrackingUpdates(enabled)
}

class UpdateIsPrivateCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateIsPrivate(enabled)
}

class UpdateGpsEnabledCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateGpsEnabled(enabled)
}

/**
 * Unlike the classes above, this one also captures the setting's key, so one class serves every
 * live-tracking switch; the key reaches the view model exactly as given.
 */
class UpdateLiveTrackingSettingCoroutine(
    private val viewModel: SettingsViewModel,
    private val key: String,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateLiveTrackingSetting(key, enabled)
}
