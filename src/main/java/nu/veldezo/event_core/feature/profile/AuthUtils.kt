package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity

/** Which screen of the sign-in flow opens first. */
sealed class AuthRequest {
    object LoginOnly : AuthRequest()
    object RegisterOnly : AuthRequest()
}

/** Starts the sign-in flow (the sportid module) at log in or at create account. */
object AuthUtils {

    fun gotoLoginFlow(context: Context, authRequest: AuthRequest) {
        val screen = when (authRequest) {
            AuthRequest.LoginOnly -> LoginActivity::class.java
            AuthRequest.RegisterOnly -> RegisterActivity::class.java
        }
        val intent = Intent(context, screen)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
