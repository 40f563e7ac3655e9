/*
 * Turns view clicks into actions on one screen, dialog or input, using a single listener class.
 * Each instance holds a numeric id and a target object; onClick switches on the id to pick one
 * static handler, and that handler casts the target to the type it expects. Handlers go back or
 * up, start a save or subscribe in the view model's coroutine scope, set view-model flags, scroll
 * lists to the top, toggle password masking, or finish the hosting activity. The id and the
 * target's type must be matched when the instance is built.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import app.ui.listeners.SlowSmoothScroller;

import app.extensions.ExtensionsKt;
import app.filter.DateRangeHost;
import app.filter.SortMenuHost;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import coroutines.CoroutineLauncher;
import dialogs.DatePickers;
import editprofile.SaveCountryLambda;
import profileupdate.UpdatePasswordLambda;
import util.CollectionUtils;
import scopes.ViewModelScopes;
import navigation.NavigationController;
import newsletter.SubscribeLambda;
import preferences.UnitPreferences;
import rankings.RankingArgs;
import navigation.NavigationHelper;

import java.time.LocalDate;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.shared.components.VeldezoInput;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

/**
 * Set one instance per clickable view. Neither field changes after construction, so a view keeps
 * the same action for its whole life.
 */
public final class ClickHandler implements View.OnClickListener {
   // selects which of the handlers below runs on click
   public final int id;
   /**
    * The object handed to the chosen handler. Its runtime type must fit the id's case, or the cast
    * in that handler throws ClassCastException.
    */
   public final Object target;

   private static void onEventsFilterMapClick(ClickHandler handler) {
      EventsFilterMapFragment fragment = (EventsFilterMapFragment)handler.target;
      fragment.getNavigator().navigateBack();
   }

   /**
    * Writes null to clearLive with no payload, so its observers learn that a clear was asked for.
    * The next method does the same for a date-range host.
    */
   private static void onSortMenuClearClick(ClickHandler handler, View view) {
      SortMenuHost host = (SortMenuHost)handler.target;
      host.clearLive.setValue(null);
   }

   private static void onDateRangeClearClick(ClickHandler handler, View view) {
      DateRangeHost host = (DateRangeHost)handler.target;
      host.clearLive.setValue(null);
   }

   private static void onEventsOverviewSearchClick(ClickHandler handler) {
      EventsOverviewFragment fragment = (EventsOverviewFragment)handler.target;
      fragment.getSearchArgs().navigate(R.id.action_events_overview_to_searchEventsFragment);
   }

   private static void onFollowingClick(ClickHandler handler) {
      FollowingFragment fragment = (FollowingFragment)handler.target;
      fragment.getViewModel().navigateBack();
   }

   /**
    * The subscribe work runs as a SubscribeLambda in the view model's scope, so it is not tied to
    * the click itself.
    */
   private static void onNewsletterSubscribeClick(ClickHandler handler, View view) {
      NewsletterBottomSheetFragment fragment = (NewsletterBottomSheetFragment)handler.target;
      NewsletterViewModel vm = fragment.getViewModel();
      CoroutineLauncher.launch(ViewModelScopes.of(vm), null, new SubscribeLambda(vm, null), 3);
   }

   /**
    * SlowSmoothScroller aimed at position 0 animates the list back to its first item instead of
    * jumping there.
    */
   private static void onFindParticipantsScrollTopClick(ClickHandler handler, View view) {
      FindParticipantsFragment fragment = (FindParticipantsFragment)handler.target;
      RecyclerView.SmoothScroller smoothScroller = new SlowSmoothScroller(fragment.requireContext());
      smoothScroller.setTargetPosition(0);
      RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
      // A RecyclerView with no layout manager has nothing to scroll, so the click does nothing.
      if(layoutManager != null) {
         layoutManager.startSmoothScroll(smoothScroller);
      }

   }

   private static void onAnonymousProfileClick(ClickHandler handler) {
      AnonymousProfileFragment fragment = (AnonymousProfileFragment)handler.target;
      ExtensionsKt.setTrue(fragment.getViewModel().buttonClicked);
   }

   private static void onGlobalProfileClick(ClickHandler handler) {
      GlobalProfileFragment fragment = (GlobalProfileFragment)handler.target;
      ExtensionsKt.setTrue(fragment.getViewModel().buttonClicked);
   }

   /**
    * The scan event on the view model fires before the navigation to the scan screen.
    */
   private static void onProfileQrScanClick(ClickHandler handler) {
      ProfileQrBottomSheetFragment fragment = (ProfileQrBottomSheetFragment)handler.target;
      fragment.getViewModel().scanEvent.trigger();
      ((NavigationController)fragment.sessionProvider.getValue()).navigate(R.id.action_profileQrBottomSheetFragment_to_scanQrFragment);
   }

   /**
    * Any role other than PARTICIPANT, null included, passes true to onConnectClicked. For example,
    * VOLUNTEER gives true and PARTICIPANT gives false.
    */
   private static void onProfileSetupRoleClick(ClickHandler handler) {
      ProfileSetupRoleFragment fragment = (ProfileSetupRoleFragment)handler.target;
      ProfileSetupViewModel setupViewModel = fragment.setupViewModel();
      boolean notParticipant;
      if(fragment.getViewModel().role.getValue() == ProfileRole.PARTICIPANT) {
         notParticipant = false;
      } else {
         notParticipant = true;
      }

      setupViewModel.onConnectClicked(notParticipant);
   }

   /**
    * Logs a filter-click analytics event, then opens the rankings with the last ranking id stored
    * in the default preferences.
    */
   private static void onZalveZoClick(ClickHandler handler) {
      RankingListFragment fragment = (RankingListFragment)handler.target;
      fragment.getRankingViewModel().getAnalytics().tracker.log(new AnalyticsEvent("rankings_click_filter", new AnalyticsParams.Filter()));
      NavigationController navController = fragment.getInjector();
      SharedPreferences preferences = UnitPreferences.defaultPreferences;
      // -1 means no ranking has been viewed yet
      long lastViewed = preferences.getLong("last_viewed_ranking", -1L);
      // Both branches give the stored number back, so a saved 42 becomes RankingArgs(42) and a
      // missing key sends -1 on to RankingArgs.
      Long lastViewedId = null;
      if(lastViewed != -1L) {
         lastViewedId = lastViewed;
      }

      long rankingId;
      if(lastViewedId != null) {
         rankingId = lastViewedId.longValue();
      } else {
         rankingId = -1L;
      }

      NavigationHelper.navigate(navController, new RankingArgs(rankingId));
   }

   private static void onSettingsClick(ClickHandler handler) {
      SettingsFragment fragment = (SettingsFragment)handler.target;
      fragment.getNavController().navigateUp();
   }

   /**
    * The save starts only when a country is set. The error is cleared on success so an earlier
    * "required" message goes away.
    */
   private static void onCountrySaveClick(ClickHandler handler, View view) {
      SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment)handler.target;
      SettingsEditProfileViewModel vm = fragment.getViewModel();
      boolean isCountryValid = true;
      // A null country sets the required-field message and blocks the save.
      if(vm.countryLive.getValue() == null) {
         vm.countryErrorMutable.setValue(R.string.settings_edit_profile_country_required);
         isCountryValid = false;
      } else {
         vm.countryErrorMutable.setValue(null);
      }

      if(isCountryValid) {
         CoroutineLauncher.launch(ViewModelScopes.of(vm), null, new SaveCountryLambda(vm, null), 3);
      }

   }

   /**
    * Opens a date picker that starts on the stored birth date, or on today when none is set.
    */
   private static void onDateOfBirthClick(ClickHandler handler, View view) {
      SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment)handler.target;
      Context context = fragment.requireContext();
      LocalDate date = (LocalDate)fragment.getViewModel().birthDate.getValue();
      if(date == null) {
         date = LocalDate.now();
      }

      DatePickers.show(context, fragment, date, R.style.Veldezo_DatePicker, 16);
   }

   /**
    * The navigation object comes from the fragment's navController holder and is cast before
    * navigateBack. The start-number, shortcut-list and timetable handlers follow the same pattern
    * with their own holders.
    */
   private static void onGenderClick(ClickHandler handler, View view) {
      SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment)handler.target;
      ((NavigationController)fragment.navController.getValue()).navigateBack();
   }

   /**
    * Checks the values in phone and address against the current-password and new-password error
    * texts. Both checks always run, so both fields can show their errors at once, and the update
    * starts only if both pass.
    */
   private static void onPasswordSaveClick(ClickHandler handler) {
      SettingsEditProfilePasswordFragment fragment = (SettingsEditProfilePasswordFragment)handler.target;
      SettingsEditProfileViewModel vm = fragment.getViewModel();
      boolean currentIsValid;
      CharSequence current = vm.phone.getValue();
      // An empty value gets the "required" message, and a non-empty one goes on to the length
      // check.
      if(current == null || current.length() == 0) {
         vm.phoneErrorMutable.setValue(R.string.change_password_current_error_required);
         currentIsValid = false;
      } else {
         Object currentValue = vm.phone.getValue();
         // Length is counted after trimming, so "  abc  " has 7 characters but a trimmed length of
         // 3, which fails the minimum of 6.
         if(TextUtils.getTrimmedLength((CharSequence)currentValue) >= 6) {
            vm.phoneErrorMutable.setValue(null);
            currentIsValid = true;
         } else {
            vm.phoneErrorMutable.setValue(R.string.change_password_current_error_min_6_chars);
            currentIsValid = false;
         }
      }

      // Starts false, so every path that does not reach the success branch leaves it false.
      boolean newIsValid = false;
      CharSequence newPassword = vm.address.getValue();
      if(newPassword == null || newPassword.length() == 0) {
         vm.addressErrorMutable.setValue(R.string.change_password_new_error_required);
      } else {
         Object newValue = vm.address.getValue();
         if(TextUtils.getTrimmedLength((CharSequence)newValue) < 6) {
            vm.addressErrorMutable.setValue(R.string.change_password_new_error_min_6_chars);
         } else {
            vm.addressErrorMutable.setValue(null);
            newIsValid = true;
         }
      }

      // The save launches only when neither flag is FALSE. For example, current "secret1" with an
      // empty new value gives [true, false], and nothing is launched.
      if(!CollectionUtils.asList(new Boolean[]{currentIsValid, newIsValid}).contains(Boolean.FALSE)) {
         CoroutineLauncher.launch(ViewModelScopes.of(vm), null, new UpdatePasswordLambda(vm, null), 3);
      }

   }

   private static void onRoleVolunteerClick(ClickHandler handler) {
      SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment)handler.target;
      fragment.getSettingsViewModel().setRole(ProfileRole.VOLUNTEER);
   }

   private static void onStartNumberClick(ClickHandler handler) {
      SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment)handler.target;
      ((NavigationController)fragment.navController.getValue()).navigateBack();
   }

   private static void onPinCodeClick(ClickHandler handler, View view) {
      SettingsPinCodeFragment fragment = (SettingsPinCodeFragment)handler.target;
      fragment.getViewModel().handleClick();
   }

   private static void onShortcutListClick(ClickHandler handler, View view) {
      ShortcutListFragment fragment = (ShortcutListFragment)handler.target;
      ((NavigationController)fragment.args.getValue()).navigateBack();
   }

   /**
    * Works like the participants scroll-to-top, and also expands the app bar.
    */
   private static void onTimelineScrollTopClick(ClickHandler handler, View view) {
      TimelineFragment fragment = (TimelineFragment)handler.target;
      RecyclerView.SmoothScroller smoothScroller = new SlowSmoothScroller(fragment.requireContext());
      smoothScroller.setTargetPosition(0);
      RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
      if(layoutManager != null) {
         layoutManager.startSmoothScroll(smoothScroller);
      }

      // Expanding the app bar with animation shows the header again once the list is back at the
      // top.
      fragment.getBinding().appBarLayout.setExpanded(true, true);
   }

   private static void onTimetableClick(ClickHandler handler, View view) {
      TimetableFragment fragment = (TimetableFragment)handler.target;
      ((NavigationController)fragment.sharedArgsDelegate.getValue()).navigateBack();
   }

   /**
    * passwordVisible holds the state before this click. Both the transformation and the icon
    * switch to the opposite state, and the flag is flipped last.
    */
   private static void onPasswordToggleClick(ClickHandler handler, View view) {
      VeldezoInput input = (VeldezoInput)handler.target;
      // Visible text becomes masked and shows the ic_view icon. Masked text becomes plain and
      // shows the ic_hide icon.
      if(input.passwordVisible) {
         input.binding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
         input.setIcon(R.drawable.ic_view);
      } else {
         input.binding.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         input.setIcon(R.drawable.ic_hide);
      }

      // Places the cursor after the last character once the transformation has changed.
      input.setSelection(input.getText().length());
      // Reads the old flag a second time, so the value stored is its inverse.
      boolean visible;
      if(input.passwordVisible) {
         visible = false;
      } else {
         visible = true;
      }

      input.passwordVisible = visible;
   }

   /**
    * In cases 24–29 onClick casts the target itself and passes it in typed.
    */
   private static void onMaterialImageClick(MaterialImageFragment fragment, View view) {
      fragment.getViewModel().handleClick();
   }

   private static void onVeldezoImageClick(VeldezoImageFragment fragment, View view) {
      fragment.getViewModel().handleClick();
   }

   /**
    * Finishes the whole hosting activity, not just this fragment. getActivity() is null when the
    * fragment is not attached, and then nothing happens.
    */
   private static void onLoginCloseClick(VeldezoLoginFragment fragment, View view) {
      Activity activity = fragment.getActivity();
      if(activity != null) {
         activity.finish();
      }

   }

   private static void onChangePasswordCloseClick(VeldezoChangePasswordFragment fragment, View view) {
      Activity activity = fragment.getActivity();
      if(activity != null) {
         activity.finish();
      }

   }

   private static void onForgotPasswordCloseClick(VeldezoForgotPasswordFragment fragment, View view) {
      Activity activity = fragment.getActivity();
      if(activity != null) {
         activity.finish();
      }

   }

   private static void onRegisterCloseClick(VeldezoRegisterFragment fragment, View view) {
      Activity activity = fragment.getActivity();
      if(activity != null) {
         activity.finish();
      }

   }

   /**
    * The arguments are target first and id second, the reverse of the field order.
    */
   public ClickHandler(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Cases 0–28 are matched explicitly. Any other value, 29 or a negative number included,
      // falls to the default, which treats the target as a VeldezoRegisterFragment.
      switch (this.id) {
         case 0:
            onEventsFilterMapClick(this);
            return;
         case 1:
            onSortMenuClearClick(this, view);
            return;
         case 2:
            onDateRangeClearClick(this, view);
            return;
         case 3:
            onEventsOverviewSearchClick(this);
            return;
         case 4:
            onFollowingClick(this);
            return;
         case 5:
            onNewsletterSubscribeClick(this, view);
            return;
         case 6:
            onFindParticipantsScrollTopClick(this, view);
            return;
         case 7:
            onAnonymousProfileClick(this);
            return;
         case 8:
            onGlobalProfileClick(this);
            return;
         case 9:
            onProfileQrScanClick(this);
            return;
         case 10:
            onProfileSetupRoleClick(this);
            return;
         case 11:
            onZalveZoClick(this);
            return;
         case 12:
            onSettingsClick(this);
            return;
         case 13:
            onCountrySaveClick(this, view);
            return;
         case 14:
            onDateOfBirthClick(this, view);
            return;
         case 15:
            onGenderClick(this, view);
            return;
         case 16:
            onPasswordSaveClick(this);
            return;
         case 17:
            onRoleVolunteerClick(this);
            return;
         case 18:
            onStartNumberClick(this);
            return;
         case 19:
            onPinCodeClick(this, view);
            return;
         case 20:
            onShortcutListClick(this, view);
            return;
         case 21:
            onTimelineScrollTopClick(this, view);
            return;
         case 22:
            onTimetableClick(this, view);
            return;
         case 23:
            onPasswordToggleClick(this, view);
            return;
         case 24:
            onMaterialImageClick((MaterialImageFragment)this.target, view);
            return;
         case 25:
            onVeldezoImageClick((VeldezoImageFragment)this.target, view);
            return;
         case 26:
            onLoginCloseClick((VeldezoLoginFragment)this.target, view);
            return;
         case 27:
            onChangePasswordCloseClick((VeldezoChangePasswordFragment)this.target, view);
            return;
         case 28:
            onForgotPasswordCloseClick((VeldezoForgotPasswordFragment)this.target, view);
            return;
         default:
            onRegisterCloseClick((VeldezoRegisterFragment)this.target, view);
            return;
      }
   }
}
