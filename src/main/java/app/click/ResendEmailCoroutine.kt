package app.click

import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel
import service.UserService

suspend fun EmailValidationViewModel.resendEmail(email: String) {
    beforeRequest()

    // Any non-null response counts as success; null leaves emailVerified unchanged.
    val success = UserService.resendValidation(email) != null
    if (success) {
        emailVerified.value = true
    }
    afterRequest()
}
