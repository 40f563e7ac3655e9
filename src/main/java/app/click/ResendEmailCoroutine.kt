/*
 * Resends the validation email for an address and marks the email as verified when the service
 * answers; ResendEmailCoroutine wraps that call as a launchable block.
 */
package app.click

import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel
import service.UserService

suspend fun EmailValidationViewModel.resendEmail(email: String) {
    beforeRequest()

    // Any non-null result counts as success; on null, emailVerified keeps its value, and
    // afterRequest runs either way.
    val success = UserService.resendValidation(email) != null
    if (success) {
        emailVerified.value = true
    }
    afterRequest()
}

/** [resendEmail] as FragmentClickListener 1 launches it, with the email of the screen's arguments. */
class ResendEmailCoroutine(
    private val viewModel: EmailValidationViewModel,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.resendEmail(email)
}
