package app.click

import android.os.Bundle
import androidx.navigation.NavArgs

/** The e-mail validation screen's argument: the address the validation was sent to. */
data class EmailValidationArgs(
    @JvmField val email: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailValidationArgs {
            bundle.setClassLoader(EmailValidationArgs::class.java.classLoader)
            return EmailValidationArgs(requireNotNull(bundle.getString("email")) { "Argument \"email\" is missing" })
        }
    }
}
