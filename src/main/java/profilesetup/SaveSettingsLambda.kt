/*
 * Packs one save of the notification settings as a suspend block over a CoroutineScope, with the
 * view model and the settings fixed when it is built.
 */
package profilesetup

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel
import kotlin.coroutines.Continuation

/** The set-up notifications page's next button (app.click.ClickDispatcher 9): saves the chosen notification settings. */
class SaveSettingsLambda(
    private val viewModel: ProfileSetupViewModel,
    private val settings: EventSettings,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the invoking coroutine and finishes when the save returns.
        viewModel.saveNotificationSettings(settings)
    }
}
