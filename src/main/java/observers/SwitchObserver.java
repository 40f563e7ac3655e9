/*
 * Applies each value from an androidx Observer to one screen, choosing among thirteen branches by
 * the kind fixed at construction and casting both target and the value to the types that branch
 * expects. Branches range from navigation and preference writes to list updates, button and loader
 * visibility, and error display. Others validate passwords and may launch a submission coroutine,
 * or finish the registration activity with a result. Each branch returns on its own, so exactly
 * one runs per value; kinds outside 0 to 11 all reach the registration branch.
 */
package observers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.ListAdapter;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import analytics.Analytics;

import util.CollectionUtils;
import scopes.ViewModelScopes;

import theme.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import coroutines.CoroutineLauncher;

import navigation.actions.ActionImageOverlay;

import nu.veldezo.event_core.data.model.PoiCache;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import kotlinx.coroutines.CoroutineScope;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.ChangePasswordActivity;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.RegisterActivity;

import app.util.UiUtils;

import preferences.UnitPreferences;

import analytics.AnalyticsParams;

import kotlin.reflect.KProperty;

import app.extensions.ExtensionsKt;

import nu.veldezo.sportid.password.change.ChangePasswordViewModel;
import nu.veldezo.sportid.password.change.SubmitChangePassword;

import analytics.AnalyticsViewModel;

import nu.veldezo.sportid.register.SignUpViewModel;

import nu.veldezo.sportid.register.RegisterResult;

public final class SwitchObserver implements Observer {

    // Selects which of the handlers in onChanged runs for this instance.
    public final int kind;
    /**
     * Screen each branch acts on; if its class does not match what kind expects, onChanged throws
     * ClassCastException on the first value.
     */
    public final Object target;

    public SwitchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called with each new observed value; branches that unbox a Boolean throw
     * NullPointerException if that value is null.
     */
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                ShareResultFragment fragment = (ShareResultFragment) target;
                Boolean savedSuccess = (Boolean) value;
                final KProperty<Object>[] bindingProperties = ShareResultFragment.bindingProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens the selfie profile bottom sheet through the fragment's NavController on
                // each emitted value.
                fragment.getNavController().navigate(R.id.action_global_selfieCreateProfileBottomSheetFragment);
                return;
            }
            case 1: {
                TimelineFragment fragment = (TimelineFragment) target;
                Boolean inSelectionMode = (Boolean) value;
                final KProperty<Object>[] bindingProperties = TimelineFragment.BINDING_PROPERTIES;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                // requireActivity throws if the fragment is detached, and the cast needs the host
                // to be MainActivity.
                Intent intent = ((MainActivity) fragment.requireActivity()).getIntent();
                // Only the presence of a parcelable under extra_deep_link matters here, not its
                // contents.
                boolean startedByDeeplink = intent.getParcelableExtra("extra_deep_link") != null;
                // Without a deep link the timeline image overlay opens; with one, the overlay is
                // skipped and the id from getUserId is dropped from the stored id list instead.
                if (!startedByDeeplink) {
                    NavController navController = fragment.getNavController();
                    ImageOverlayType mode = ImageOverlayType.TIMELINE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "type");
                    ActionImageOverlay directions = new ActionImageOverlay(mode);
                    UiUtils.navigate(navController, directions);
                } else {
                    Objects.requireNonNull(fragment.getTimelineViewModel());
                    List<Long> preferred = CollectionsKt.toMutableList(UnitPreferences.getIds());
                    // remove(Object) drops only the first entry equal to this id, and if the id is
                    // absent the list is written back unchanged; for example [4, 7, 4] minus 4
                    // becomes [7, 4].
                    Long userId = ThemeColors.INSTANCE.getUserId();
                    ((ArrayList<Long>) preferred).remove(userId);
                    UnitPreferences.setIds(preferred);
                }
                return;
            }
            case 2: {
                TimetableFragment fragment = (TimetableFragment) target;
                String raceUuid = (String) value;
                final KProperty<Object>[] delegatedProperties = TimetableFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Stores the chosen race UUID under the event id from the fragment's arguments,
                // through the view model's preferences object.
                TimetableViewModel viewModel = fragment.getViewModel();
                long eventId = fragment.getArgs().eventId;
                viewModel.preferences.setRaceUuid(eventId, raceUuid);
                return;
            }
            case 3: {
                RaceDetailBottomSheetFragment fragment = (RaceDetailBottomSheetFragment) target;
                PoiCache poiCache = (PoiCache) value;
                final KProperty<Object>[] delegatedProperties = RaceDetailBottomSheetFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // poiAdapter must be assigned before the first cache arrives; if it is still null
                // the branch throws UninitializedPropertyAccessException rather than dropping the
                // update.
                ListAdapter adapter = fragment.poiAdapter;
                List list;
                if (adapter != null) {
                    // A null cache or a cache with null pois both become an empty list, so the
                    // adapter is cleared instead of keeping the previous points.
                    if (poiCache == null || (list = poiCache.pois) == null) {
                        list = EmptyList.INSTANCE;
                    }
                    adapter.submitList(list);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("poiAdapter");
                    throw null;
                }
            }
            case 4: {
                MaterialImageFragment fragment = (MaterialImageFragment) target;
                Boolean imageToBeProcessed = (Boolean) value;
                final MaterialImageFragment.Companion companion = MaterialImageFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The start button shows only when no image is being processed and one has been
                // selected: false with a selected image shows it, true hides it, and false with
                // nothing selected hides both button and loader.
                boolean selectAndStartButtonVisible = !imageToBeProcessed && fragment.getViewModel().selectedImage.getValue() != null;
                View selectAndStartButton = fragment.getBinding().selectAndStartButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectAndStartButton, "binding.selectAndStartButton");
                selectAndStartButton.setVisibility(selectAndStartButtonVisible ? View.VISIBLE : View.GONE);
                View selectAndStartLoader = fragment.getBinding().selectAndStartLoader;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectAndStartLoader, "binding.selectAndStartLoader");
                // The loader mirrors the value directly, so the button and loader are never
                // visible together.
                selectAndStartLoader.setVisibility(imageToBeProcessed ? View.VISIBLE : View.GONE);
                return;
            }
            case 5: {
                VeldezoImageFragment fragment = (VeldezoImageFragment) target;
                Boolean savedSuccess = (Boolean) value;
                final VeldezoImageFragment.Companion companion = VeldezoImageFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same visibility rule as the branch above, driven by this value: true hides the
                // button and shows the loader, while false shows the button only if selectedImage
                // holds a value.
                boolean selectAndStartButtonVisible = !savedSuccess && fragment.getViewModel().selectedImage.getValue() != null;
                View selectAndStartButton = fragment.getBinding().selectAndStartButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectAndStartButton, "binding.selectAndStartButton");
                selectAndStartButton.setVisibility(selectAndStartButtonVisible ? View.VISIBLE : View.GONE);
                View selectAndStartLoader = fragment.getBinding().selectAndStartLoader;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectAndStartLoader, "binding.selectAndStartLoader");
                selectAndStartLoader.setVisibility(savedSuccess ? View.VISIBLE : View.GONE);
                return;
            }
            case 6: {
                VeldezoLoginFragment fragment = (VeldezoLoginFragment) target;
                Integer error = (Integer) value;
                final VeldezoLoginFragment.Companion companion = VeldezoLoginFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Forwards the error value, possibly null, unchanged to the input component's
                // setError.
                fragment.getBinding().input.setError(error);
                return;
            }
            case 7: {
                ChangePasswordActivity context = (ChangePasswordActivity) target;
                Boolean updateSuccess = (Boolean) value;
                final int requestCode = ChangePasswordActivity.REQUEST_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
                // Each value triggers a full validation of both password fields; both checks run
                // before the decision, so the two fields show their messages together.
                ChangePasswordViewModel viewModel = context.getViewModel();
                // One slot per field, slot 0 for the current password and slot 1 for the new one;
                // every path below assigns its slot, so no null remains.
                Boolean[] validArray = new Boolean[2];
                String currentTrimmed = viewModel.getCurrentPassword();
                boolean required;
                // Emptiness is tested on the untrimmed text while the minimum uses the trimmed
                // length, so three spaces pass as non-empty but then fail the six-character
                // minimum.
                if (currentTrimmed.length() == 0) {
                    required = true;
                } else {
                    required = false;
                }
                if (required) {
                    viewModel.currentPasswordError.setValue(R.string.change_password_current_error_required);
                    validArray[0] = false;
                } else if (TextUtils.getTrimmedLength(viewModel.getCurrentPassword()) <
                                6) {
                    // Example: a current password of abc has trimmed length 3, below 6, so the
                    // minimum-length message is shown and slot 0 becomes false.
                    viewModel.currentPasswordError.setValue(
                                    R.string.change_password_current_error_min_6_chars);
                    validArray[0] = false;
                } else {
                    // Clearing the error with null is what removes a message left from an earlier
                    // failed attempt.
                    viewModel.currentPasswordError.setValue(null);
                    validArray[0] = true;
                }
                String newTrimmed = viewModel.getNewPassword();
                boolean equals;
                if (newTrimmed.length() == 0) {
                    equals = true;
                } else {
                    equals = false;
                }
                // The new password goes through the same three outcomes: required message,
                // six-character minimum message, or a cleared error with slot 1 true.
                if (equals) {
                    viewModel.newPasswordError.setValue(R.string.change_password_new_error_required);
                    validArray[1] = false;
                } else if (TextUtils.getTrimmedLength(viewModel.getNewPassword()) <
                                6) {
                    viewModel.newPasswordError.setValue(
                                    R.string.change_password_new_error_min_6_chars);
                    validArray[1] = false;
                } else {
                    viewModel.newPasswordError.setValue(null);
                    validArray[1] = true;
                }

                // Valid only when neither slot is false; with abc as current and secret1 as new,
                // slot 0 is false and nothing is submitted.
                boolean isValid = !CollectionUtils.asList(validArray).contains(false);
                if (isValid) {
                    // Launches the change-password submission on the view model's scope only after
                    // both fields pass.
                    CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, new SubmitChangePassword(viewModel, null), 3);
                }
                return;
            }
            case 8: {
                VeldezoChangePasswordFragment fragment = (VeldezoChangePasswordFragment) target;
                Integer error = (Integer) value;
                final VeldezoChangePasswordFragment.Companion companion = VeldezoChangePasswordFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Shows or clears the field error by passing the value straight to the input's
                // setError.
                fragment.getBinding().input.setError(error);
                return;
            }
            case 9: {
                MaterialForgotPasswordFragment fragment = (MaterialForgotPasswordFragment) target;
                Boolean resetSuccess = (Boolean) value;
                final MaterialForgotPasswordFragment.Companion companion = MaterialForgotPasswordFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                // A true value hides the reset button and shows the progress view; false does the
                // opposite.
                boolean buttonsVisible = !resetSuccess;
                View resetButton = fragment.getBinding().resetButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resetButton, "binding.resetButton");
                resetButton.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);

                View resetProgress = fragment.getBinding().resetProgress;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resetProgress, "binding.resetProgress");
                resetProgress.setVisibility(resetSuccess ? View.VISIBLE : View.GONE);
                return;
            }
            case 10: {
                VeldezoForgotPasswordFragment fragment = (VeldezoForgotPasswordFragment) target;
                Integer error = (Integer) value;
                final VeldezoForgotPasswordFragment.Companion companion = VeldezoForgotPasswordFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same error forwarding as the other input-error branches, here for the
                // forgot-password input.
                fragment.getBinding().input.setError(error);
                return;
            }
            case 11: {
                MaterialRegisterFragment fragment = (MaterialRegisterFragment) target;
                Integer error = (Integer) value;
                final MaterialRegisterFragment.Companion companion = MaterialRegisterFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Resolves the value as a string resource id before setting it on the layout; a
                // null value passes null, clearing the error.
                fragment.getBinding().inputLayout.setError(error != null ? fragment.getString(error.intValue()) : null);
                return;
            }
            case 12:
            // Handles the registration outcome and ends the activity; kind 12 and every unmatched
            // kind arrive here.
            default: {
                RegisterActivity context = (RegisterActivity) target;
                RegisterResult registerResult = (RegisterResult) value;
                final int requestCode = RegisterActivity.REQUEST_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
                // analytics and signUpViewModel are read through getValue before use; the
                // analytics view model supplies the tracker used below.
                AnalyticsViewModel model = context.analytics.getValue();
                // One params object is built and reused for every provider in the loop.
                AnalyticsParams params = new AnalyticsViewModel.Params();
                final Iterable<Analytics.Provider> providers =
                                AnalyticsViewModel.providers;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providers, "providers");
                // Logs sign_up once per FIREBASE entry in providers and ignores every other
                // provider; a list naming FIREBASE twice logs the event twice.
                for (Analytics.Provider provider : providers) {
                    switch (provider) {
                        case FIREBASE:
                            model.tracker.logEvent("sign_up", ExtensionsKt.toBundle(params.getParams()));
                            break;
                        default:
                            break;
                    }
                }
                ((SignUpViewModel) context.signUpViewModel.getValue()).onSignedUp();
                // Result code -1 is Activity.RESULT_OK. Success sets it with no data, Email also
                // returns the address under extra_email, and any other result leaves the result
                // unset.
                if (registerResult instanceof RegisterResult.Success) {
                    context.setResult(-1);
                } else if (registerResult instanceof RegisterResult.Email) {
                    Intent data = new Intent();
                    data.putExtra("extra_email", ((RegisterResult.Email) registerResult).email);
                    context.setResult(-1, data);
                }
                // Finishes whatever the result type, after onSignedUp has been called on the
                // sign-up view model.
                context.finish();
                return;
            }
        }
    }
}
