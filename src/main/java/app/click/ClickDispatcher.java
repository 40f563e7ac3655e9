/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs an integer
 * kind with the object that owns the clicked view. onClick switches on that kind, casts the target
 * to the type that branch expects and acts on it. Depending on the branch, it pops or navigates
 * the fragment's NavController, opens a destination through Navigator, or shows a confirmation
 * dialog or popup menu; it may also log an analytics event, set a view-model flag, call a
 * view-model action or launch a coroutine in the view model's scope. Both fields are fixed at
 * construction, so kind and target must be chosen together.
 */
package app.click;

import android.content.Context;
import android.os.RemoteException;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

import com.google.android.gms.maps.GoogleMap;

import app.ui.listeners.EventAlertDialogBuilder;

import profilesetup.SaveSettingsLambda;

import java.util.Iterator;
import java.util.Objects;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;

import nu.veldezo.event_core.databinding.BindingNotificationSettingRowBinding;

import navigation.NavControllerExtensions;

import profileupdate.UpdateEmailLambda;
import profileupdate.UpdateRoleLambda;

import cameradevice.Camera;
import cameradevice.CameraSpec;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import routing.Navigator;
import routes.Directions;
import eventfilter.ResetFilterListener;
import startnumber.DisconnectListener;
import retry.RetryDialogFragment;
import actions.ActionFragment;
import viewholders.DonutViewHolder;
import shareresult.MapReadyListener;
import savedevents.SavedEventsToFilterMapAction;
import directions.TimetableToMapAction;
import time.Clock;
import theme.ThemeColors;
import app.extensions.ExtensionsKt;
import selfie.CameraMode;
import cameradevice.PipelineConfig;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function1;
import scopes.ViewModelScopes;

/**
 * Kinds 0 to 28 each have their own branch; every other value, including negatives, falls to the
 * forgot-password branch in default.
 */
public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; it must match the runtime type of target, or that branch's
	 * cast throws ClassCastException.
	 */
	public final int kind;
	/**
	 * Owner of the clicked view, held as Object so one class can serve every screen; each branch
	 * casts it to its own fragment, dialog or view-holder type.
	 */
	public final Object target;

	/**
	 * Argument order is target then kind, the reverse of the field order; nothing is checked here,
	 * so a mismatched pair only fails when the view is clicked.
	 */
	public ClickDispatcher(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View view) {
		// The view argument is used only by kind 19, which anchors its popup menu on it; all other
		// branches act on the target alone.
		switch (this.kind) {
			case 0: {
				final EmailValidationFragment fragment = (EmailValidationFragment) this.target;
				NavHostFragment.findNavController(fragment).popBackStack();
				return;
			}
			case 1: {
				final EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.target;
				// The event comes from the view model's observable; while it has not loaded, the
				// value is null and the click does nothing.
				final Event event = (Event) fragment.getViewModel().event.getValue();
				if (event != null) {
					Navigator.open(fragment.requireActivity(), new Directions.EventDetail(event.id));
				}
				return;
			}
			case 2: {
				final Fragment fragment = (EventFilterBottomSheetFragment) this.target;
				// Filters are not reset here: ResetFilterListener runs only when the user taps OK,
				// and Cancel just dismisses the dialog.
				final EventAlertDialogBuilder builder = new EventAlertDialogBuilder(fragment.requireContext(), 0);
				builder.setIcon(R.drawable.ic_reset, null);
				builder.setTitle(R.string.ranking_filters_reset_title);
				builder.setMessage(R.string.ranking_filters_reset_message);
				builder.setPositiveButton(R.string.general_ok, new ResetFilterListener(fragment, 0));
				builder.setNegativeButton(R.string.general_cancel);
				builder.show();
				return;
			}
			case 3: {
				final Fragment fragment = (EventsOverviewFragment) this.target;
				// The address is read from a string resource, so each build or locale can point
				// the button somewhere else.
				ExtensionsKt.openUrl(fragment, fragment.getString(R.string.events_overview_more_url));
				return;
			}
			case 4: {
				final RetryDialogFragment fragment = (RetryDialogFragment) this.target;
				fragment.onRetry.invoke();
				return;
			}
			case 5: {
				final ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) this.target;
				final ParticipantDetailViewModel model = fragment.getViewModel();
				final long participantId = fragment.getArgs().participantId;
				// The analytics event is logged before navigating and is tagged with the
				// participant id from the fragment arguments, which are read again to build the
				// destination.
				model.analytics.tracker.log(new AnalyticsEvent("participant_detail_click_share_profile", new AnalyticsParams.ParticipantParams(participantId)));
				final Directions.ParticipantDetail destination = new Directions.ParticipantDetail(fragment.getArgs().participantId);
				Navigator.open(fragment.requireActivity(), destination);
				return;
			}
			case 6: {
				final FollowPinCodeFragment fragment = (FollowPinCodeFragment) this.target;
				fragment.getViewModel().onConfirm();
				return;
			}
			case 7: {
				final GlobalProfileFragment fragment = (GlobalProfileFragment) this.target;
				fragment.getViewModel().onActionClicked();
				return;
			}
			case 8: {
				final ProfileSetupImageFragment fragment = (ProfileSetupImageFragment) this.target;
				final ProfileSetupImageViewModel model = fragment.getViewModel();
				// Without an image the picker opens, otherwise setup continues
				if (model.image.getValue() == null) {
					model.showImagePicker.setValue(Boolean.TRUE);
				} else {
					model.navigateNext.setValue(Boolean.TRUE);
				}
				return;
			}
			case 9: {
				final ProfileSetupNotificationsFragment fragment = (ProfileSetupNotificationsFragment) this.target;
				final ProfileSetupViewModel model = fragment.setupViewModel();
				// Only the race-updates and event-news toggles are read from the UI; the remaining
				// constructor arguments are null or false, so this save carries just those two
				// switch states.
				final EventSettings settings = new EventSettings(null, null, false,
						fragment.getBinding().notifications.raceUpdatesRow.toggle.isChecked(),
						fragment.getBinding().notifications.eventNewsRow.toggle.isChecked(), false);
				// The save runs asynchronously in the view model's scope, so this handler returns
				// before the settings are stored.
				coroutines.CoroutineLauncher.launch(scopes.ViewModelScopes.of(model), null, new SaveSettingsLambda(model, settings, null), 3);
				return;
			}
			case 10: {
				final ProfileSetupRoleFragment fragment = (ProfileSetupRoleFragment) this.target;
				// Always passes PARTICIPANT, whatever the current selection is.
				fragment.getViewModel().selectRole(ProfileRole.PARTICIPANT);
				return;
			}
			case 11: {
				final ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) this.target;
				// Objects.equals treats a null linked state like false, so until the view model
				// reports TRUE, the click submits instead of closing the sheet.
				if (Objects.equals(fragment.getViewModel().isLinked.getValue(), Boolean.TRUE)) {
					NavHostFragment.findNavController(fragment).popBackStack();
				} else {
					((AppCompatEditText) fragment.getBinding().startNumber.input).clearFocus();
					fragment.getViewModel().submit();
				}
				return;
			}
			case 12: {
				final RaceFinishDialogFragment fragment = (RaceFinishDialogFragment) this.target;
				fragment.getViewModel().close();
				return;
			}
			case 13: {
				final RankingListFragment fragment = (RankingListFragment) this.target;
				fragment.getViewModel().getAnalytics().tracker.log(new AnalyticsEvent("rankings_click_info", new AnalyticsParams.EventParams()));
				// The info sheet is opened through the fragment's own NavController after the
				// analytics event is logged.
				fragment.getNavController().navigate(R.id.action_ranking_list_to_rankingInfoBottomSheetFragment);
				return;
			}
			case 14: {
				final ZalveZoFragment fragment = (ZalveZoFragment) this.target;
				NavHostFragment.findNavController(fragment).popBackStack();
				return;
			}
			case 15: {
				final ActionFragment fragment = (ActionFragment) this.target;
				fragment.onAction.invoke();
				return;
			}
			case 16: {
				final SavedEventsFragment fragment = (SavedEventsFragment) this.target;
				// safeNavigate is used instead of a direct navigate call, with fixed action
				// arguments rather than any state from the fragment.
				NavControllerExtensions.safeNavigate(NavHostFragment.findNavController(fragment), new SavedEventsToFilterMapAction(null, -1L));
				return;
			}
			case 17: {
				final SelfieFragment fragment = (SelfieFragment) this.target;
				// Switch to the other camera mode
				final CameraMode current = fragment.cameraMode;
				// From Back, the next mode is Front; from Front, or any other value including
				// null, it is Back. A fragment in Back switches to Front on the first click and to
				// Back on the second.
				CameraMode next = CameraMode.Back.INSTANCE;
				if (Objects.equals(current, next)) {
					next = CameraMode.Front.INSTANCE;
				}
				final Camera camera = fragment.getCamera();
				final Function1<Iterable<? extends CameraSpec>, CameraSpec> lensPosition = next.getPipeline();
				final PipelineConfig configuration = next.getConfig();
				// Pending camera tasks are cancelled first; then the camera is reconfigured with
				// the new mode's lens selector and pipeline configuration.
				camera.cancelTasks();
				camera.switchTo(lensPosition, configuration);
				// The mode is stored only after switchTo returns, so if switchTo throws, the
				// fragment keeps the old mode and the next click aims at the same target again.
				fragment.cameraMode = next;
				return;
			}
			case 18: {
				final SettingsEditProfileEmailFragment fragment = (SettingsEditProfileEmailFragment) this.target;
				final SettingsEditProfileViewModel model = fragment.getViewModel();
				// valid starts true and is cleared by either error path; the update is launched
				// only if it survives both checks.
				boolean valid = true;
				// Only save the e-mail address when it is present and well-formed
				final CharSequence email = model.getEmail().getValue();
				if (email == null || email.length() == 0) {
					model.getEmailErrorMutable().setValue(R.string.register_email_error_required);
					valid = false;
				} else {
					final String address = model.getEmail().getValue();
					if (address != null && Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
						// A null error removes any message left by an earlier failed attempt.
						model.getEmailErrorMutable().setValue(null);
					} else {
						model.getEmailErrorMutable().setValue(R.string.register_email_error_invalid);
						valid = false;
					}
				}
				if (valid) {
					CoroutineLauncher.launch(ViewModelScopes.of(model), null, new UpdateEmailLambda(model, null), 3);
				}
				return;
			}
			case 19: {
				final SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) this.target;
				final PopupMenu menu = new PopupMenu(fragment.requireContext(), view);
				final Iterator<Gender> iterator = fragment.genders.iterator();
				// index is used as both item id and order, so the n-th gender in the list becomes
				// menu item n; the first gender gets id 0.
				int index = 0;
				while (iterator.hasNext()) {
					final Gender gender = iterator.next();
					final Menu items = menu.getMenu();
					final Context context = fragment.requireContext();
					final String name = fragment.getString(gender.getTranslatedName());
					// Each label is the translated gender name, styled through withTypeface with
					// the fragment's context.
					items.add(0, index, index, ExtensionsKt.withTypeface(context, name));
					index++;
				}
				// Selection handling belongs to GenderMenuListener, which receives the fragment so
				// it can act on it.
				menu.setOnMenuItemClickListener(new GenderMenuListener(fragment));
				menu.show();
				return;
			}
			case 20: {
				final SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment) this.target;
				final SettingsEditProfileViewModel model = fragment.getViewModel();
				// No local validation is done; the role update is launched directly in the view
				// model's scope.
				CoroutineLauncher.launch(ViewModelScopes.of(model), null, new UpdateRoleLambda(model, null), 3);
				return;
			}
			case 21: {
				final Fragment fragment = (SettingsEditProfileStartNumberFragment) this.target;
				final EventAlertDialogBuilder builder = new EventAlertDialogBuilder(fragment.requireContext(), 0);
				// Unlike the filter-reset dialog in kind 2, the icon is tinted with the theme's
				// primary color; disconnecting happens only through DisconnectListener when the
				// user taps Yes.
				builder.setIcon(R.drawable.ic_link_broken, ThemeColors.INSTANCE.getPrimaryColor());
				builder.setTitle(R.string.profile_start_number_disconnect_dialog_title);
				builder.setMessage(R.string.profile_start_number_disconnect_dialog_message);
				builder.setPositiveButton(R.string.general_yes, new DisconnectListener(fragment, 3));
				builder.setNegativeButton(R.string.general_no);
				builder.show();
				return;
			}
			case 22: {
				final ShareResultFragment fragment = (ShareResultFragment) this.target;
				final Participant participant = (Participant) fragment.getViewModel().getParticipant().getValue();
				if (participant != null) {
					// Nothing happens while the participant is not loaded or the map holder is
					// still null.
					final GoogleMap map = fragment.getMapHolder();
					if (map != null) {
						final MapReadyListener callback = new MapReadyListener(fragment, participant);
						try {
							// The snapshot is taken asynchronously; MapReadyListener receives both
							// the fragment and the participant so the result can be handled when
							// the map image is ready.
							map.snapshot(callback);
						} catch (RemoteException exception) {
							// A checked RemoteException cannot escape onClick, so it is rethrown
							// wrapped in the unchecked RuntimeRemoteException.
							throw new RuntimeRemoteException(exception);
						}
					}
				}
				return;
			}
			case 23: {
				final ShortcutDetailBottomSheetFragment fragment = (ShortcutDetailBottomSheetFragment) this.target;
				// The destination is built from the id of the fragment's current shortcut.
				final Directions.ShortcutDetail destination = new Directions.ShortcutDetail(fragment.getShortcut().id);
				Navigator.open(fragment.requireActivity(), destination);
				return;
			}
			case 24: {
				final DonutViewHolder holder = (DonutViewHolder) this.target;
				// The view holder supplies its own click behaviour through this callback; the
				// dispatcher only forwards the click.
				holder.onClick.invoke();
				return;
			}
			case 25: {
				final TimetableFragment fragment = (TimetableFragment) this.target;
				final TimetableViewModel model = fragment.getViewModel();
				final long eventId = fragment.getArgs().eventId;
				final Clock analytics = model.analytics;
				// The selected date is passed as-is into the analytics parameters, so a null value
				// means no date was selected when the event is logged.
				final String date = (String) model.selectedDate.getValue();
				analytics.tracker.log(new AnalyticsEvent("timetable_click_show_map", new AnalyticsParams.TimetableParams(eventId, date)));
				final NavController navController = NavHostFragment.findNavController(fragment);
				// The event id is read from the arguments again for the map action; the action's
				// first argument is fixed at -1.
				final long mapEventId = fragment.getArgs().eventId;
				NavControllerExtensions.safeNavigate(navController, new TimetableToMapAction(-1L, mapEventId));
				return;
			}
			case 26: {
				final VeldezoImageFragment fragment = (VeldezoImageFragment) this.target;
				// Unlike kind 8, the picker flag is set whether or not an image is already chosen.
				fragment.getViewModel().showImagePicker.setValue(Boolean.TRUE);
				return;
			}
			case 27: {
				final MaterialLoginFragment fragment = (MaterialLoginFragment) this.target;
				// Login state and credentials live in the view model; the click only starts the
				// attempt.
				fragment.getViewModel().login();
				return;
			}
			case 28: {
				final VeldezoLoginFragment fragment = (VeldezoLoginFragment) this.target;
				fragment.getViewModel().login();
				return;
			}
			// Catches kind 29 and any other unmatched value; a target that is not a
			// MaterialForgotPasswordFragment throws ClassCastException here.
			default: {
				final MaterialForgotPasswordFragment fragment = (MaterialForgotPasswordFragment) this.target;
				fragment.getViewModel().resetPassword();
				return;
			}
		}
	}
}
