package feedback

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import nu.veldezo.event_core.data.model.Profile

/** Writes the feedback mail: the subject names the app and the kind of feedback, the body its details. */
class EmailHelper {
    fun subject(appName: String, kind: String) = "$appName: $kind"

    /** The device and app details a bug report carries, with the profile's id and e-mail where signed in. */
    fun details(context: Context, profile: Profile?): String = buildString {
        appendLine("Device: ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}")
        appendLine("Android: ${android.os.Build.VERSION.RELEASE}")
        appendLine("App: ${context.packageName}")
        profile?.let { appendLine("Profile: ${it.id} ${it.email.orEmpty()}") }
    }
}

/** Opens the mail [intent] as a bug report of the app [name], with the details of device and [profile]. */
class ReportBugListener(
    private val intent: Intent,
    private val context: Context,
    private val name: String,
    private val emailHelper: EmailHelper,
    private val profile: Profile?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        intent.putExtra(Intent.EXTRA_SUBJECT, emailHelper.subject(name, "bug report"))
        intent.putExtra(Intent.EXTRA_TEXT, emailHelper.details(context, profile))
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Opens the mail [intent] as a suggestion for the app [name]. */
class SuggestionListener(
    private val intent: Intent,
    private val context: Context,
    private val name: String,
    private val emailHelper: EmailHelper,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        intent.putExtra(Intent.EXTRA_SUBJECT, emailHelper.subject(name, "suggestion"))
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
