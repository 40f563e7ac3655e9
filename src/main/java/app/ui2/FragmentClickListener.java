/*
 * Routes a click from many different screens to that screen's handling code through a single
 * View.OnClickListener type. Each instance pairs a target object with an index fixed when it is
 * built. onClick switches on the index, casts the target to the type that branch expects, and then
 * calls into that object's view model, navigation controller, binding or a new dialog. The index
 * and the target must therefore agree: a target of the wrong type for its index fails with a
 * ClassCastException at click time, not at construction. Neither field changes after construction,
 * so one instance always performs the same action.
 */
package app.ui2;

import android.os.IBinder;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

import ee.DialogClickListener;
import handlers.FilterCoroutine;

import java.util.Objects;

import coroutines.CoroutineLauncher;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingInfoBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

import app.click.EmailValidationArgs;
import app.click.ResendEmailCoroutine;
import app.ui.listeners.EventAlertDialogBuilder;

import racefinish.RaceFinishDialogFragmentArgs;

import directions.RaceFinishDirections;

import scopes.ViewModelScopes;

import theme.ThemeColors;

import keyboard.KeyboardUtils;

import listeners.ClickHandler;

import livedata.LiveDataUtils;

import navigation.NavigationController;

import navutils.NavigationUtils;

import share.ShareResultCoroutine;

import viewholders.ParticipantViewHolder;

/**
 * Indexes 0 through 28 each name one action. Every other int value, negative ones included, falls
 * to the default branch, which expects a ClickHandler.
 */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch that onClick runs.
     */
    public final int index;
    /**
     * Held as Object so one class can serve fragments, a view holder and a ClickHandler. Its
     * runtime type must match the cast in the branch chosen by index.
     */
    public final Object target;

    /**
     * Stores both values without checking that they match, so a mismatch surfaces only when
     * onClick runs. For example, a SelfieFragment paired with index 19 calls onSelfieClicked on
     * each click.
     */
    public FragmentClickListener(Object obj, int i10) {
        this.index = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // No branch reads the view argument. Every branch acts only on target, and each one ends
        // with return, so none falls into the next.
        switch (this.index) {
            case 0: {
                CircuitBreakerDialogFragment fragment = (CircuitBreakerDialogFragment) this.target;
                // The MainViewModel is fetched through getValue at click time, and its
                // circuitBreakerTrigger is then handed to LiveDataUtils.trigger.
                LiveDataUtils.trigger(((MainViewModel) fragment.mainViewModel.getValue()).circuitBreakerTrigger);
                return;
            }
            case 1: {
                EmailValidationFragment fragment = (EmailValidationFragment) this.target;
                EmailValidationViewModel model = fragment.getViewModel();
                // The address comes from the fragment's navigation arguments, so the email resent
                // is the one this screen was opened with.
                String email = ((EmailValidationArgs) fragment.navArgs.getValue()).email;
                // Runs ResendEmailCoroutine in the view model's scope, so the work belongs to the
                // view model rather than to the click. The null and the trailing 3 are passed as
                // they stand.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(model), null, new ResendEmailCoroutine(model, email, null), 3);
                return;
            }
            case 2: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.target;
                Event event = (Event) fragment.getViewModel().event.getValue();
                // The event is read from the view model when the click happens. If no event is
                // there yet, the click does nothing rather than passing null to openEvent.
                if (event != null) {
                    ((MainViewModel) fragment.mainViewModel.getValue()).openEvent(fragment.requireContext(), event);
                }
                return;
            }
            case 3: {
                EventFilterBottomSheetFragment fragment = (EventFilterBottomSheetFragment) this.target;
                EventFilterViewModel model = fragment.getViewModel();
                // Runs FilterCoroutine in the view model's scope, so the filter work is tied to
                // the view model and not to the bottom sheet.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(model), null, new FilterCoroutine(model, null), 3);
                return;
            }
            case 4: {
                SearchEventsFragment fragment = (SearchEventsFragment) this.target;
                ((NavigationController) fragment.navController.getValue()).navigateBack();
                // Hides the keyboard using the back view's window token, so the soft keyboard does
                // not stay open after navigating back.
                IBinder windowToken = fragment.getBinding().back.getWindowToken();
                KeyboardUtils.hideKeyboard(fragment, windowToken);
                return;
            }
            case 5: {
                FollowingFragment fragment = (FollowingFragment) this.target;
                fragment.close();
                return;
            }
            case 6: {
                ImageOverlayFragment fragment = (ImageOverlayFragment) this.target;
                ((NavigationController) fragment.navController.getValue()).navigateBack();
                return;
            }
            case 7: {
                FindParticipantsFragment fragment = (FindParticipantsFragment) this.target;
                fragment.getNavController().navigateBack();
                return;
            }
            case 8: {
                SearchParticipantsFragment fragment = (SearchParticipantsFragment) this.target;
                ((NavigationController) fragment.navController.getValue()).navigateBack();
                return;
            }
            case 9: {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) this.target;
                // Goes from the pin code screen to the QR scanner through the fixed navigation
                // action id.
                fragment.getNavController().navigate(R.id.action_followPinCodeFragment_to_scanQrFragment);
                return;
            }
            case 10: {
                GlobalProfileFragment fragment = (GlobalProfileFragment) this.target;
                fragment.getViewModel().onActionClicked();
                return;
            }
            case 11: {
                ProfileSetupFragment fragment = (ProfileSetupFragment) this.target;
                // Step back one page unless already on the first one
                int currentItem = fragment.getBinding().viewPager.getCurrentItem();
                if (currentItem != 0) {
                    ProfileSetupViewModel model = fragment.getViewModel();
                    // For example, on page 2 the model is set to page 1. On page 0 nothing
                    // happens, so the page never becomes -1.
                    currentItem--;
                    model.setPage(currentItem);
                }
                return;
            }
            case 12: {
                ProfileSetupRoleFragment fragment = (ProfileSetupRoleFragment) this.target;
                // Sets SUPPORTER directly on click, with no confirmation step.
                fragment.getViewModel().setRole(ProfileRole.SUPPORTER);
                return;
            }
            case 13: {
                ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) this.target;
                // Objects.equals sends a null isConfirmed down the validation branch, the same as
                // FALSE. Only an explicit TRUE commits the fragment's selection to the shared
                // setup view model.
                if (Objects.equals(fragment.getViewModel().isConfirmed.getValue(), Boolean.TRUE)) {
                    fragment.getSetupViewModel().setSelection(fragment.getSelection());
                } else {
                    ((AppCompatEditText) fragment.getBinding().input.editText).clearFocus();
                    fragment.getViewModel().validate();
                }
                return;
            }
            case 14: {
                Fragment fragment = (ProfileStartNumberBottomSheetFragment) this.target;
                // The click only asks for confirmation. The disconnect action lives in the
                // DialogClickListener built with index 2, which is attached only to the positive
                // button. The negative button gets no listener here.
                EventAlertDialogBuilder builder = new EventAlertDialogBuilder(fragment.requireContext(), 0);
                // The icon is tinted with the theme's primary color.
                builder.setIcon(R.drawable.ic_link_broken, ThemeColors.INSTANCE.getPrimaryColor());
                builder.setTitle(R.string.profile_start_number_disconnect_dialog_title);
                builder.setMessage(R.string.profile_start_number_disconnect_dialog_message);
                builder.setPositiveButton(R.string.general_yes, new DialogClickListener(fragment, 2));
                builder.setNegativeButton(R.string.general_no);
                builder.show();
                return;
            }
            case 15: {
                ScanQrFragment fragment = (ScanQrFragment) this.target;
                fragment.getNavController().navigateBack();
                return;
            }
            case 16: {
                RaceFinishDialogFragment fragment = (RaceFinishDialogFragment) this.target;
                // Leaves this dialog first, then opens RaceFinishDirections for the participant id
                // taken from the dialog's own arguments. It goes through navigateSafely rather
                // than calling navigate directly.
                fragment.getNavController().navigateBack();
                NavigationController navController = fragment.getNavController();
                long participantId = ((RaceFinishDialogFragmentArgs) fragment.navArgs.getValue()).getParticipantId();
                NavigationUtils.navigateSafely(navController, new RaceFinishDirections(participantId));
                return;
            }
            case 17: {
                // Only dismisses the sheet; no view model is touched.
                BottomSheetDialogFragment fragment = (RankingInfoBottomSheetFragment) this.target;
                fragment.dismiss();
                return;
            }
            case 18: {
                Fragment fragment = (ZalveZoFragment) this.target;
                // Asks before resetting the ranking filters. Unlike case 14, the icon gets null as
                // its tint. Resetting is left to zalvezo.ResetFilterListener with index 2, which
                // is attached only to the OK button.
                EventAlertDialogBuilder builder = new EventAlertDialogBuilder(fragment.requireContext(), 0);
                builder.setIcon(R.drawable.ic_reset, null);
                builder.setTitle(R.string.ranking_filters_reset_title);
                builder.setMessage(R.string.ranking_filters_reset_message);
                builder.setPositiveButton(R.string.general_ok, new zalvezo.ResetFilterListener(fragment, 2));
                builder.setNegativeButton(R.string.general_cancel);
                builder.show();
                return;
            }
            case 19: {
                SelfieFragment fragment = (SelfieFragment) this.target;
                fragment.onSelfieClicked();
                return;
            }
            case 20: {
                SelfieCreateProfileBottomSheetFragment fragment = (SelfieCreateProfileBottomSheetFragment) this.target;
                ((NavigationController) fragment.navController.getValue()).navigate(R.id.action_selfieCreateProfileBottomSheetFragment_to_profile);
                return;
            }
            case 21: {
                SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) this.target;
                // The settings screens in cases 21 to 23 call navigateUp, while most other screens
                // here call navigateBack.
                fragment.getNavController().navigateUp();
                return;
            }
            case 22: {
                SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                // Here navigateUp is called on whatever getDependency returns, not on a field
                // named navController.
                fragment.getDependency().navigateUp();
                return;
            }
            case 23: {
                SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) this.target;
                fragment.navController.getValue().navigateUp();
                return;
            }
            case 24: {
                SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment) this.target;
                // Sets PARTICIPANT directly, in the same way case 12 sets SUPPORTER during setup.
                fragment.getViewModel().setRole(ProfileRole.PARTICIPANT);
                return;
            }
            case 25: {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.target;
                fragment.getNavController().navigateBack();
                return;
            }
            case 26: {
                ShareResultFragment fragment = (ShareResultFragment) this.target;
                ShareResultViewModel model = fragment.getViewModel();
                // Runs ShareResultCoroutine in the view model's scope, so sharing is started from
                // the view model and not from the fragment.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(model), null, new ShareResultCoroutine(model, null), 3);
                return;
            }
            case 27: {
                ParticipantViewHolder holder = (ParticipantViewHolder) this.target;
                // Forwards the click to the view holder's own clickListener, so a row click is
                // handled by whoever supplied that listener.
                holder.clickListener.onClicked();
                return;
            }
            case 28: {
                TrackingMapFragment fragment = (TrackingMapFragment) this.target;
                // The view model is told about the favourites click before the screen changes to
                // the favourites destination.
                fragment.getViewModel().onFavoritesClicked();
                fragment.getNavController().navigate(R.id.action_tracking_map_to_favoritesFragment);
                return;
            }
            default: {
                // Reached by any index not listed above, so the target must then be a
                // ClickHandler.
                ClickHandler handler = (ClickHandler) this.target;
                handler.handleClick();
                return;
            }
        }
    }
}
