/*
 * Wraps FragmentEmailValidationBinding.bind as a function turning a View into the email validation
 * screen's binding.
 */
package nu.veldezo.event_core.feature.email_validation

import android.view.View
import nu.veldezo.event_core.databinding.FragmentEmailValidationBinding

class EmailValidationBinder : (View) -> FragmentEmailValidationBinding {

    override fun invoke(view: View): FragmentEmailValidationBinding = FragmentEmailValidationBinding.bind(view)
}
