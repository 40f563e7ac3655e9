package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity

/** Which screen of the sign-in flow opens first. */
sealed class AuthRequest {
    object LoginOnly : AuthRequest()
    object RegisterOnly : AuthRequest()
}

/** Starts the sign-in flow (the sportid module) at log in or at create account. */
object AuthUtils {

    /**
     * From the app's screens the flow's result is awaited: once signed in, the account's profile is fetched and then set
     * up (the setup pager, which creates it where there is none).
     */
    fun gotoLoginFlow(context: Context, authRequest: AuthRequest) {
        val screen = when (authRequest) {
            AuthRequest.LoginOnly -> LoginActivity::class.java
            AuthRequest.RegisterOnly -> RegisterActivity::class.java
        }
        val intent = Intent(context, screen)
        if (context is MainActivity) {
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = context.activityResultRegistry.register("sign-in", ActivityResultContracts.StartActivityForResult()) {
                launcher.unregister()
                // The setup's route follows the signed-in account's profile, fetched anew.
                if (it.resultCode == Activity.RESULT_OK) ViewModelProvider(context)[MainViewModel::class.java].refreshProfile {
                    context.navController.navigate(R.id.action_global_profileSetupFragment)
                }
            }
            launcher.launch(intent)
            return
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
