/*
 * Sends observer callbacks for many screens through one class. The constructor stores a target
 * object and an integer kind. When a value arrives, onChanged casts the target and the value to
 * the types that kind expects, then updates that screen. Kinds 0 to 13 each serve one fragment,
 * activity or wrapped observer, and any other number falls to the forgot-password branch. Branches
 * toggle view visibility, refresh list adapters, show snackbars, navigate or finish activities.
 * The casts happen only when a value arrives, so a target or value of the wrong type throws a
 * ClassCastException at that point, not at construction.
 */
package app.observers;

import analytics.AnalyticsEvent;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.extensions.ExtensionsKt;

import nu.veldezo.sportid.base.BaseActivity;
import nu.veldezo.sportid.base.ExtraCustomization;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import errors.ErrorNotifier;

import features.FeaturesAdapter;
import features.FeaturesDiffCallback;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import analytics.Analytics;
import nu.veldezo.shared.data.model.NetworkError;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity;
import nu.veldezo.sportid.successmodal.SuccessModalActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.reflect.KProperty;

import nu.veldezo.sportid.password.forgot.ForgotPasswordHelper;

import nu.veldezo.sportid.login.LoginState;

import nu.veldezo.sportid.login.LoginTracker;

import units.UnitsAdapter;
import units.UnitsDiffCallback;

public final class SwitchObserver implements Observer {
    // Selects which callback runs in onChanged
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match the kind, for example a
     * SettingsUnitsFragment for kind 4 or an Observer for kind 8.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        int currentKind = this.kind;
        // Stays null here; case 12 passes it to setError when no message resource id arrives.
        String str = null;
        // In the setVisibility calls below, 8 is View.GONE and 0 is View.VISIBLE.
        int gone = 8;
        switch (currentKind) {
            case 0: {
                SettingsEditProfilePasswordFragment fragment = (SettingsEditProfilePasswordFragment) this.target;
                Boolean it = (Boolean) obj;
                KProperty<Object>[] properties = SettingsEditProfilePasswordFragment.bindingProperties;
                la.i_2.e(fragment, "this$0");
                View view = fragment.getBinding().saveButton;
                la.i_2.d(view, "binding.saveButton");
                // The save button and the loader are never shown together: true shows the loader
                // and hides the button, false does the reverse.
                view.setVisibility(!it.booleanValue() ? 0 : 8);
                View loader = fragment.getBinding().loader;
                la.i_2.d(loader, "binding.loader");
                loader.setVisibility(it.booleanValue() ? 0 : gone);
                return;
            }
            case 1: {
                SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) this.target;
                Boolean it = (Boolean) obj;
                KProperty<Object>[] properties = SettingsEditProfileStartNumberFragment.bindingProperties;
                la.i_2.e(fragment, "this$0");
                View container = fragment.getBinding().startNumberInput.container;
                Animation animation = fragment.animation;
                // If the fragment's animation is still null, the branch ends in throw null, which
                // raises a NullPointerException, so the animation must be set before the first
                // value arrives.
                if (animation == null) {
                    la.i_2.l("animation");
                    throw null;
                }
                // The emitted Boolean is never read; every emission replays the animation on the
                // start-number input container.
                container.startAnimation(animation);
                return;
            }
            case 2: {
                SettingsFeaturesFragment fragment = (SettingsFeaturesFragment) this.target;
                List it = (List) obj;
                KProperty<Object>[] properties = SettingsFeaturesFragment.delegatedProperties;
                la.i_2.e(fragment, "this$0");
                FeaturesAdapter adapter = fragment.adapter;
                la.i_2.d(it, "it");
                Objects.requireNonNull(adapter);
                // The diff is computed before items is cleared, while the adapter still holds the
                // old list. dispatchUpdatesTo runs after the replacement, so its notifications
                // describe the new contents.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeaturesDiffCallback(adapter, it));
                adapter.items.clear();
                adapter.items.addAll(it);
                diffResult.dispatchUpdatesTo(adapter);
                return;
            }
            case 3: {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.target;
                Boolean it = (Boolean) obj;
                KProperty<Object>[] properties = SettingsPinCodeFragment.bindingProperties;
                la.i_2.e(fragment, "this$0");
                // Any emission, true or false, pops the navigation back stack; the value is not
                // read.
                fragment.getNavController().popBackStack();
                return;
            }
            case 4: {
                SettingsUnitsFragment fragment = (SettingsUnitsFragment) this.target;
                List it = (List) obj;
                KProperty<Object>[] properties = SettingsUnitsFragment.delegatedProperties;
                la.i_2.e(fragment, "this$0");
                UnitsAdapter adapter = fragment.adapter;
                la.i_2.d(it, "it");
                Objects.requireNonNull(adapter);
                // Uses the same order as the features branch (diff first, then replace the items,
                // then dispatch), here for the units list.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UnitsDiffCallback(adapter, it));
                adapter.items.clear();
                adapter.items.addAll(it);
                diffResult.dispatchUpdatesTo(adapter);
                return;
            }
            case 5: {
                ShortcutDetailBottomSheetFragment fragment = (ShortcutDetailBottomSheetFragment) this.target;
                String it = (String) obj;
                KProperty<Object>[] properties = ShortcutDetailBottomSheetFragment.bindingProperties;
                la.i_2.e(fragment, "this$0");
                ShortcutViewModel viewModel = fragment.getViewModel();
                // Saves the emitted string as the URL for the view model's current shortcutId
                // through its shortcutSource.
                viewModel.shortcutSource.saveUrl(viewModel.shortcutId, it);
                return;
            }
            case 6: {
                TimelineFragment fragment = (TimelineFragment) this.target;
                Boolean it = (Boolean) obj;
                KProperty<Object>[] properties = TimelineFragment.BINDING_PROPERTIES;
                la.i_2.e(fragment, "this$0");
                SwipeRefreshLayout refreshLayout = fragment.getBinding().refreshLayout;
                la.i_2.d(it, "it");
                // The refresh spinner follows the flag: true shows it and false hides it.
                refreshLayout.setRefreshing(it.booleanValue());
                return;
            }
            case 7: {
                TrackingMapFragment fragment = (TrackingMapFragment) this.target;
                Boolean it = (Boolean) obj;
                KProperty<Object>[] properties = TrackingMapFragment.bindingDelegates;
                la.i_2.e(fragment, "this$0");
                View view = fragment.getBinding().findParticipantsButton;
                la.i_2.d(view, "binding.findParticipantsButton");
                la.i_2.d(it, "it");
                // The find-participants button is gone unless the value is true.
                view.setVisibility(it.booleanValue() ? 0 : gone);
                return;
            }
            case 8: {
                Observer observer = (Observer) this.target;
                Boolean bool = (Boolean) obj;
                la.i_2.e(observer, "$observer");
                // Works as a filter: the wrapped observer gets the value only when the check
                // against Boolean.TRUE passes, and any other emission is dropped.
                if (la.i_2.a(bool, Boolean.TRUE)) {
                    observer.onChanged(bool);
                    return;
                }
                return;
            }
            case 9: {
                BaseActivity activity = (BaseActivity) this.target;
                NetworkError networkError = (NetworkError) obj;
                int state = BaseActivity.STATE;
                la.i_2.e(activity, "this$0");
                // The error is turned into text with the activity as context; when no message
                // results, no snackbar is shown.
                String message = networkError.toMessage(activity);
                if (message != null) {
                    com.google.android.material.snackbar.Snackbar snackbar = (com.google.android.material.snackbar.Snackbar) activity.snackbar.getValue();
                    snackbar.setText(message);
                    snackbar.show();
                    return;
                }
                return;
            }
            case 10: {
                ImageActivity activity = (ImageActivity) this.target;
                Integer num = (Integer) obj;
                int state = ImageActivity.STATE;
                la.i_2.e(activity, "this$0");
                // The value is a string resource id; a null id leaves the snackbar untouched.
                if (num != null) {
                    com.google.android.material.snackbar.Snackbar snackbar = (com.google.android.material.snackbar.Snackbar) activity.snackbar.getValue();
                    int intValue = num.intValue();
                    // The text is resolved through the snackbar view's own context, and the same
                    // snackbar is then fetched again from activity.snackbar to show it.
                    snackbar.setText(snackbar.getView().getContext().getString(intValue));
                    ((com.google.android.material.snackbar.Snackbar) activity.snackbar.getValue()).show();
                    return;
                }
                return;
            }
            case 11: {
                LoginActivity activity = (LoginActivity) this.target;
                LoginState loginState = (LoginState) obj;
                int state = LoginActivity.STATE;
                la.i_2.e(activity, "this$0");
                // On success the branch logs a login analytics event, then finishes with result -1
                // (Activity.RESULT_OK) and no data.
                if (la.i_2.a(loginState, LoginState.Success.INSTANCE)) {
                    LoginTracker tracker = (LoginTracker) activity.tracker.getValue();
                    AnalyticsEvent event = new LoginTracker.LoginEvent();
                    Iterable providers = LoginTracker.providers;
                    la.i_2.e(providers, "providers");
                    // Only the FIREBASE provider sends the event, named login, with the event
                    // parameters converted to a Bundle; other providers are skipped.
                    for (Analytics.Provider provider : (Iterable<Analytics.Provider>) providers) {
                        switch (provider) {
                            case FIREBASE:
                                tracker.analytics.logEvent("login", ExtensionsKt.toBundle(event.getParameters()));
                                continue;
                            default:
                                continue;
                        }
                    }
                    activity.setResult(-1);
                    activity.finish();
                    return;
                } else if (loginState instanceof LoginState.Email) {
                    // The Email state also finishes with RESULT_OK, but it returns the address to
                    // the caller under extra_email.
                    Intent intent = new Intent();
                    intent.putExtra("extra_email", ((LoginState.Email) loginState).email);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                } else if (loginState instanceof LoginState.Failure) {
                    // A Failure that carries an error posts it to ErrorNotifier.errors and leaves
                    // the activity open. A Failure with no error, or any other state, does
                    // nothing.
                    NetworkError networkError = ((LoginState.Failure) loginState).error;
                    if (networkError != null) {
                        ErrorNotifier.errors.postValue(networkError);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            case 12: {
                MaterialLoginFragment fragment = (MaterialLoginFragment) this.target;
                Number num = (Integer) obj;
                MaterialLoginFragment.Companion companion = MaterialLoginFragment.Companion;
                la.i_2.e(fragment, "this$0");
                // When a resource id is present, its text is shown as the input error; otherwise
                // null is passed.
                fragment.getBinding().inputLayout.setError(num != null ? fragment.getString(num.intValue()) : str);
                return;
            }
            case 13: {
                MaterialChangePasswordFragment fragment = (MaterialChangePasswordFragment) this.target;
                Boolean it = (Boolean) obj;
                MaterialChangePasswordFragment.Companion companion = MaterialChangePasswordFragment.Companion;
                la.i_2.e(fragment, "this$0");
                View saveButton = fragment.getBinding().saveButton;
                la.i_2.d(saveButton, "binding.saveButton");
                // Same visibility swap as kind 0: the progress view shows while the value is true,
                // and the save button shows while it is false.
                saveButton.setVisibility(!it.booleanValue() ? 0 : 8);
                View saveButtonProgress = fragment.getBinding().saveButtonProgress;
                la.i_2.d(saveButtonProgress, "binding.saveButtonProgress");
                saveButtonProgress.setVisibility(it.booleanValue() ? 0 : gone);
                return;
            }
            default: {
                // Any kind outside 0 to 13 ends up here. The emitted Boolean is not read, so every
                // emission is treated as a successful reset.
                ForgotPasswordActivity activity = (ForgotPasswordActivity) this.target;
                Boolean bool = (Boolean) obj;
                int state = ForgotPasswordActivity.STATE;
                la.i_2.e(activity, "this$0");
                ((ForgotPasswordHelper) activity.helper.getValue()).onSuccess();
                Integer titleRes = Integer.valueOf((int) R.string.forgot_password_confirmation_title);
                Integer descriptionRes = Integer.valueOf((int) R.string.forgot_password_confirmation_description);
                ExtraCustomization extraCustomization = (ExtraCustomization) activity.customization.getValue();
                la.i_2.e(extraCustomization, "customization");
                // Opens the success modal with no icon, the forgot-password confirmation title and
                // description, automatic closing and the activity's customization. This activity
                // then finishes and leaves the stack.
                Intent putExtra = new Intent(activity, SuccessModalActivity.class).putExtra("icon", (Serializable) null).putExtra("title", titleRes).putExtra("description", descriptionRes).putExtra("close_automatically", true).putExtra("extra_customization", extraCustomization);
                activity.startActivity(putExtra);
                activity.finish();
                return;
            }
        }
    }

    /**
     * Pairs a target with the branch to run. Nothing here checks that the target's type fits the
     * kind.
     */
    public SwitchObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
