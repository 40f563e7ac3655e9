package nu.veldezo.event_core.feature.email_validation

import base.BaseViewModel

/**
 * Adds no state or behaviour beyond BaseViewModel.
 */
class EmailValidationViewModel : BaseViewModel() {
}
