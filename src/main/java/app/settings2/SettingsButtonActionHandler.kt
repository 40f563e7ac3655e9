/*
 * Carries out what a tapped settings button asks for, reading state and services from the given
 * settings fragment. Most actions navigate through the fragment's navController to a fixed
 * destination. Legal links open a URL from the live event with a string resource as fallback.
 * Login and register start activities through the fragment's launchers. Log-out and feedback open
 * dialogs whose button listeners do the work, and actions without a branch return with no effect.
 */
package app.settings2

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.extensions.openUrl
import app.profile.LogoutListener
import app.ui.listeners.EventAlertDialogBuilder
import com.mylaps.eventapp.euroeyescyclassics2021.R
import theme.ThemeColors
import nu.veldezo.sportid.base.ExtraCustomization
import feedback.ReportBugListener
import feedback.SuggestionListener
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity

class SettingsButtonActionHandler(val fragment: SettingsFragment) : Lambda<Unit>(1), Function1<SettingsButtonAction, Unit> {

	override fun invoke(action: SettingsButtonAction) {
		when (action) {
			SettingsButtonAction.ABOUT -> fragment.navController.navigate(R.id.action_settingsFragment_to_aboutBottomSheetFragment)
			SettingsButtonAction.APPEARANCE -> fragment.navController.navigate(R.id.action_settingsFragment_to_settingsAppearanceFragment)
			SettingsButtonAction.EDIT_PROFILE -> fragment.navController.navigate(R.id.action_settingsFragment_to_settingsEditProfileFragment)
			SettingsButtonAction.FEATURES -> fragment.navController.navigate(R.id.action_settingsFragment_to_settingsFeaturesFragment)
			// Logging out waits for confirmation: only the positive button carries a listener, and
			// the negative button gets none.
			SettingsButtonAction.LOG_OUT -> EventAlertDialogBuilder(fragment.requireContext(), 0).apply {
				setTitle(R.string.profile_logout_dialog_title)
				setMessage(R.string.profile_logout_dialog_message)
				setPositiveButton(R.string.general_yes, LogoutListener(fragment, 1))
				setNegativeButton(R.string.general_no)
				show()
			}
			// Uses the live event's privacyUrl when both the event value and that field are
			// non-null, otherwise the bundled privacy_policy_url string; terms of use work the
			// same way.
			SettingsButtonAction.PRIVACY_POLICY -> fragment.openUrl(ThemeColors.eventLive.value?.privacyUrl
							?: ThemeColors.context.getString(R.string.privacy_policy_url))
			SettingsButtonAction.UNITS -> fragment.navController.navigate(R.id.action_settingsFragment_to_settingsUnitsFragment)
			SettingsButtonAction.LOG_IN -> {
				// The customization extra hands the login screen the theme's primary color and the
				// enter and exit animations. Any result comes back through loginActivityLauncher,
				// not here.
				val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
				intent.putExtra("extra_customization", ExtraCustomization(ThemeColors.primaryColor(),
								intArrayOf(R.anim.activity_bounce_enter, R.anim.activity_bounce_exit)))
				fragment.loginActivityLauncher.launch(intent)
			}
			SettingsButtonAction.REGISTER -> {
				val intent = Intent(fragment.requireActivity(), RegisterActivity::class.java)
				// Same customization as login, plus the extra_uses_poe_editor flag set to true.
				intent.putExtra("extra_uses_poe_editor", true)
				intent.putExtra("extra_customization", ExtraCustomization(ThemeColors.primaryColor(),
								intArrayOf(R.anim.activity_bounce_enter, R.anim.activity_bounce_exit)))
				fragment.registerActivityLauncher.launch(intent)
			}
			SettingsButtonAction.TERMS_OF_USE -> {
				fragment.openUrl(
								ThemeColors.eventLive.value?.termsUrl
										?: ThemeColors.context.getString(R.string.terms_conditions_url))
			}
			// The profile is read once at tap time and may be null. One mailto intent is built and
			// shared by both dialog choices.
			SettingsButtonAction.FEEDBACK -> {
				val emailHelper = fragment.emailHelper
				val context = fragment.requireContext()
				val profile = fragment.mainViewModel.profileLive.value

				val name = context.getString(R.string.app_name)

				val intent = Intent(Intent.ACTION_SENDTO).apply {
					type = "text/plain"
					data = Uri.parse("mailto:")
					putExtra(Intent.EXTRA_EMAIL, arrayOf("team@feedback.example"))
				}

				// Only the bug report listener receives the profile; both listeners get the same
				// intent, app name and email helper.
				EventAlertDialogBuilder(context, 0).apply {
					setFirstButton(R.string.feedback_report_bug, ReportBugListener(intent, context, name, emailHelper, profile))
					setSecondButton(R.string.feedback_suggestion, SuggestionListener(intent, context, name, emailHelper))
					setNegativeButton(R.string.general_cancel)
					show()
				}
			}
			// Turns GPS tracking on, saved as the settings' switches are (UpdateGpsEnabledCoroutine).
			SettingsButtonAction.GPS_TRACKING_ENABLE -> fragment.settingsViewModel.viewModelScope.launch(
							block = UpdateGpsEnabledCoroutine(fragment.settingsViewModel, true, null))
			else -> {
				// Any action without a branch above is ignored.
				return
			}
		}
	}
}
