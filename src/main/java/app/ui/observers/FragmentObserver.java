/*
 * Bridges LiveData emissions to several screens through one Observer class. Each instance holds a
 * target object and an integer code, and onChanged routes every emitted value to the handler for
 * that code. Most handlers cast the target to a fragment or activity and update its view binding:
 * they toggle visibility between VISIBLE (0), INVISIBLE (4) and GONE (8), set texts or errors, or
 * submit lists. Others forward the value into a MediatorLiveData, attach a lifecycle observer,
 * finish an activity with a result, or call refresh on a register listener. Both fields are final,
 * so each instance keeps its code and target for its whole life.
 */
package app.ui.observers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.shared.util.FragmentViewBindingDelegate;
import nu.veldezo.shared.util.ViewLifecycleOwnerObserver;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.image.ImageViewModel;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.RegisterActivity;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import nu.veldezo.sportid.register.RegisterListener;

/**
 * Observer shared by several screens; {@code type} selects which handler
 * is applied to {@code target} when a value arrives.
 */
public final class FragmentObserver implements Observer {
 
  /**
   * Handler code fixed at construction; its meaning comes only from the switch in onChanged.
   */
  public final int type;
  /**
   * Receiver of the handler's effects. Its runtime class must match the cast made by the handler
   * that type selects.
   */
  public final Object target;

  public FragmentObserver(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onChanged(Object value) {
    // Codes 0 to 14 pick a handler, and any other value, negatives included, falls to
    // VeldezoRegisterFragment. The target and the incoming value must have the classes the
    // chosen handler casts to, or a ClassCastException is thrown.
    switch (type) {
      case 0:
        this.SettingsPinCodeFragment(value);
        break;
      case 1:
        this.ShareResultFragment(value);
        break;
      case 2:
        this.SponsorListBottomSheetFragment(value);
        break;
      case 3:
        this.TimetableFragment(value);
        break;
      case 4:
        this.RaceDetailBottomSheetFragment(value);
        break;
      case 5:
        this.FragmentUtil(value);
        break;
      case 6:
        this.FragmentViewBindingDelegate(value);
        break;
      case 7:
        this.ImageActivity(value);
        break;
      case 8:
        this.MaterialImageFragment(value);
        break;
      case 9:
        this.VeldezoImageFragment(value);
        break;
      case 10:
        this.VeldezoLoginFragment(value);
        break;
      case 11:
        this.MaterialChangePasswordFragment(value);
        break;
      case 12:
        this.VeldezoChangePasswordFragment(value);
        break;
      case 13:
        this.ForgotPasswordFragment(value);
        break;
      case 14:
        this.RegisterActivityOnChanged(value);
        break;
      default:
        this.VeldezoRegisterFragment(value);
        break;
    }
  }

  /**
   * Treats the value as a string resource id: getString resolves it, and the text goes into
   * messageText. A null Integer fails when unboxed.
   */
  private void SettingsPinCodeFragment(Object value) {
    SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) target;
    Integer parent_receipt_id = (Integer) value;
    kotlin.reflect.KProperty<Object>[] properties = SettingsPinCodeFragment.bindingProperties;
    la.i_2.e(fragment, "this$0");
    fragment.getBinding().messageText.setText(fragment.getString(parent_receipt_id));
  }

  /**
   * Shows raceLoadingOverlay (0) while the Boolean is true and sets it to GONE (8) otherwise, so
   * it takes no layout space when idle.
   */
  private void ShareResultFragment(Object value) {
    ShareResultFragment fragment = (ShareResultFragment) target;
    Boolean loading = (Boolean) value;
    kotlin.reflect.KProperty<Object>[] properties = ShareResultFragment.bindingProperties;
    la.i_2.e(fragment, "this$0");
    View raceLoadingOverlay = fragment.getBinding().raceLoadingOverlay;
    la.i_2.d(raceLoadingOverlay, "binding.raceLoadingOverlay");
    la.i_2.d(loading, "loading");
    raceLoadingOverlay.setVisibility(loading ? 0 : 8);
  }

  /**
   * Hands the emitted list to the fragment's ListAdapter, which diffs it against the current list,
   * and then hides the loader with GONE whatever the list's size, so an empty list still ends the
   * loading state.
   */
  private void SponsorListBottomSheetFragment(Object value) {
    SponsorListBottomSheetFragment fragment = (SponsorListBottomSheetFragment) target;
    List items = (List) value;

    kotlin.reflect.KProperty<Object>[] properties = SponsorListBottomSheetFragment.bindingProperties;
    la.i_2.e(fragment, "this$0");
    ListAdapter adaptershare = fragment.adapter;
    if (adaptershare == null) {
      la.i_2.l("adapter");
      throw null;
    }
    la.i_2.d(items, "it");
    adaptershare.submitList(items);
    View loader = fragment.getBinding().loader;
    la.i_2.d(loader, "binding.loader");
    loader.setVisibility(8);
  }

  /**
   * Uses the same toggle as the share screen: true shows loadingOverlay, and false removes it from
   * the layout.
   */
  private void TimetableFragment(Object value) {
    TimetableFragment fragment = (TimetableFragment) target;
    Boolean downloading = (Boolean) value;

    kotlin.reflect.KProperty<Object>[] properties = TimetableFragment.delegatedProperties;
    la.i_2.e(fragment, "this$0");
    View loadingOverlay = fragment.getBinding().loadingOverlay;
    la.i_2.d(loadingOverlay, "binding.loadingOverlay");
    la.i_2.d(downloading, "loading");
    loadingOverlay.setVisibility(downloading ? 0 : 8);
  }

  /**
   * Writes the three counters with String.valueOf. For each record text, it shows the container
   * only when the text is non-null and writes an empty string otherwise. Example: with recordMen
   * set and recordWomen null, the men's container shows, the women's is hidden, and divider3 is
   * hidden too, since it appears only when both records exist.
   */
  private void RaceDetailBottomSheetFragment(Object value) {
    RaceDetailBottomSheetFragment fragment = (RaceDetailBottomSheetFragment) target;
    RaceStats statistik = (RaceStats) value;

    kotlin.reflect.KProperty<Object>[] properties = RaceDetailBottomSheetFragment.delegatedProperties;
    la.i_2.e(fragment, "this$0");
    fragment.getBinding().participantsValue.setText(String.valueOf(statistik.participants));
    fragment.getBinding().startersValue.setText(String.valueOf(statistik.starters));
    fragment.getBinding().finishersValue.setText(String.valueOf(statistik.finishers));
    TextView textView = fragment.getBinding().recordMen;
    String str = statistik.recordMen;
    textView.setText(str == null ? "" : str);
    View recordMenContainer = fragment.getBinding().recordMenContainer;
    la.i_2.d(recordMenContainer, "binding.recordMenContainer");

    recordMenContainer.setVisibility(statistik.recordMen != null ? 0 : 8);
    TextView textView2 = fragment.getBinding().recordWomen;

    String str2 = statistik.recordWomen;
    textView2.setText(str2 != null ? str2 : "");
    View recordWomenContainer = fragment.getBinding().recordWomenContainer;
    la.i_2.d(recordWomenContainer, "binding.recordWomenContainer");
    recordWomenContainer.setVisibility(statistik.recordWomen != null ? 0 : 8);
    View divider3 = fragment.getBinding().divider3;
    la.i_2.d(divider3, "binding.divider3");
    divider3.setVisibility(statistik.recordMen != null && statistik.recordWomen != null ? 0 : 8);
  }

  /**
   * Forwards the Boolean into the MediatorLiveData and then clears it to null. setValue notifies
   * active observers synchronously, so they see the Boolean once, while anyone who observes later
   * gets null rather than a stale repeat. As with any setValue, this must run on the main thread.
   */
  private void FragmentUtil(Object value) {
    MutableLiveData observer = (MediatorLiveData) target;
    Boolean statCloseResource = (Boolean) value;
    la.i_2.e(observer, "$result");
    observer.setValue(statCloseResource);
    observer.setValue(null);
  }

  /**
   * The value is a LifecycleOwner. Each non-null one gets a new ViewLifecycleOwnerObserver bound
   * to the delegate, and null emissions are ignored.
   */
  private void FragmentViewBindingDelegate(Object value) {
    FragmentViewBindingDelegate fragment = (FragmentViewBindingDelegate) target;

    if (value != null) {
      LifecycleOwner lifecycle = (LifecycleOwner) value;
      la.i_2.e(fragment, "this$0");
      lifecycle.getLifecycle().addObserver(new ViewLifecycleOwnerObserver(fragment));
    }
  }

  /**
   * Ignores the emitted Boolean. Any emission copies extra_email from the launching intent into a
   * result intent, sets result code -1 (Activity.RESULT_OK) and finishes the activity.
   */
  private void ImageActivity(Object value) {
    Activity activity = (ImageActivity) target;
    Boolean result = (Boolean) value;
    int requestCode = ImageActivity.REQUEST_CODE;
    la.i_2.e(activity, "this$0");
    Intent data = new Intent();
    data.putExtra("extra_email", activity.getIntent().getStringExtra("extra_email"));
    activity.setResult(-1, data);
    activity.finish();
  }

  /**
   * The Uri drives the whole screen state. When it is null, the plain title shows, circleContainer
   * stays visible and skip shows. When it is set, the selected title shows, circleContainer turns
   * INVISIBLE (4) so it keeps its space, and reset shows. selectAndStartButton also depends on the
   * view model's loading value checked against Boolean.FALSE.
   */
  private void MaterialImageFragment(Object value) {
    MaterialImageFragment fragment = (MaterialImageFragment) target;
    Uri noData = (Uri) value;
    MaterialImageFragment.Companion companion = MaterialImageFragment.Companion;
    la.i_2.e(fragment, "this$0");
    fragment.getBinding().image.setImageURI(noData);
    TextView textView = fragment.getBinding().title;
    ImageViewModel.Type type = fragment.getImageType();
    textView.setText(noData == null ? type.getTitle() : type.getSelectedTitle());
    View circleContainer = fragment.getBinding().circleContainer;
    la.i_2.d(circleContainer, "binding.circleContainer");
    circleContainer.setVisibility(noData != null ? 4 : 0);
    View selectAndStartButton = fragment.getBinding().selectAndStartButton;
    la.i_2.d(selectAndStartButton, "binding.selectAndStartButton");

    selectAndStartButton.setVisibility(noData != null && la.i_2.a(fragment.getViewModel().loading.getValue(), Boolean.FALSE) ? 0 : 8);
    View reset = fragment.getBinding().reset;
    la.i_2.d(reset, "binding.reset");
    reset.setVisibility(noData != null ? 0 : 8);
    View skip = fragment.getBinding().skip;
    la.i_2.d(skip, "binding.skip");
    skip.setVisibility(noData == null ? 0 : 8);
  }

  /**
   * Works like the material image handler but drives more views. The Uri goes to both
   * backgroundImage and avatar, the circle background and camera icon show only while there is no
   * Uri, and title and description switch to their selected variants once a Uri is set.
   */
  private void VeldezoImageFragment(Object value) {
    VeldezoImageFragment fragment = (VeldezoImageFragment) target;
    Uri noData = (Uri) value;
    VeldezoImageFragment.Companion companion = VeldezoImageFragment.Companion;
    la.i_2.e(fragment, "this$0");
    fragment.getBinding().backgroundImage.setImageURI(noData);
    View circleBackground = fragment.getBinding().circleBackground;
    la.i_2.d(circleBackground, "binding.circleBackground");
    circleBackground.setVisibility(noData == null ? 0 : 8);
    View cameraIcon = fragment.getBinding().cameraIcon;
    la.i_2.d(cameraIcon, "binding.cameraIcon");
    cameraIcon.setVisibility(noData == null ? 0 : 8);
    fragment.getBinding().avatar.setImageURI(noData);
    View avatar = fragment.getBinding().avatar;
    la.i_2.d(avatar, "binding.avatar");
    avatar.setVisibility(noData != null ? 0 : 8);
    TextView textView = fragment.getBinding().title;
    ImageViewModel.Type type = fragment.getImageType();
    textView.setText(noData == null ? type.getTitle() : type.getSelectedTitle());
    TextView textView2 = fragment.getBinding().description;
    ImageViewModel.Type description = fragment.getImageType();
    textView2.setText(noData == null ? description.getDescription() : description.getSelectedDescription());
    View selectAndStartButton = fragment.getBinding().selectAndStartButton;
    la.i_2.d(selectAndStartButton, "binding.selectAndStartButton");

    selectAndStartButton.setVisibility(noData != null && la.i_2.a(fragment.getViewModel().loading.getValue(), Boolean.FALSE) ? 0 : 8);
    View reset = fragment.getBinding().reset;
    la.i_2.d(reset, "binding.reset");
    reset.setVisibility(noData != null ? 0 : 8);
    View skip = fragment.getBinding().skip;
    la.i_2.d(skip, "binding.skip");
    skip.setVisibility(noData == null ? 0 : 8);
  }

  /**
   * While the Boolean is true, the login button is GONE and its progress view shows; false swaps
   * them back. The Boolean must be non-null, since it is unboxed.
   */
  private void VeldezoLoginFragment(Object value) {
    VeldezoLoginFragment fragment = (VeldezoLoginFragment) target;
    Boolean noData = (Boolean) value;
    VeldezoLoginFragment.Companion companion = VeldezoLoginFragment.Companion;
    la.i_2.e(fragment, "this$0");
    View loginButton = fragment.getBinding().loginButton;
    la.i_2.d(loginButton, "binding.loginButton");
    loginButton.setVisibility(noData ? 8 : 0);
    View loginButtonProgress = fragment.getBinding().loginButtonProgress;
    la.i_2.d(loginButtonProgress, "binding.loginButtonProgress");
    loginButtonProgress.setVisibility(noData ? 0 : 8);
  }

  /**
   * A null value clears the password error through setError(null); otherwise the resource id is
   * resolved with getString and shown as the error text.
   */
  private void MaterialChangePasswordFragment(Object value) {
    MaterialChangePasswordFragment fragment = (MaterialChangePasswordFragment) target;

    Integer parent_receipt_id = (Integer) value;
    MaterialChangePasswordFragment.Companion companion = MaterialChangePasswordFragment.Companion;
    la.i_2.e(fragment, "this$0");
    fragment.getBinding().passwordInput.setError(parent_receipt_id != null ? fragment.getString(parent_receipt_id) : null);
  }

  /**
   * Swaps saveButton and its progress view on the Boolean, pairing them the same way as the login
   * handler.
   */
  private void VeldezoChangePasswordFragment(Object value) {
    VeldezoChangePasswordFragment fragment = (VeldezoChangePasswordFragment) target;
    Boolean noData = (Boolean) value;
    VeldezoChangePasswordFragment.Companion companion = VeldezoChangePasswordFragment.Companion;
    la.i_2.e(fragment, "this$0");
    View saveButton = fragment.getBinding().saveButton;
    la.i_2.d(saveButton, "binding.saveButton");
    saveButton.setVisibility(noData ? 8 : 0);
    View saveButtonProgress = fragment.getBinding().saveButtonProgress;
    la.i_2.d(saveButtonProgress, "binding.saveButtonProgress");
    saveButtonProgress.setVisibility(noData ? 0 : 8);
  }

  /**
   * Swaps resetButton and resetProgress on the Boolean the same way, so only one of the two is
   * visible at a time.
   */
  private void ForgotPasswordFragment(Object value) {
    VeldezoForgotPasswordFragment fragment = (VeldezoForgotPasswordFragment) target;
    Boolean noData = (Boolean) value;
    VeldezoForgotPasswordFragment.Companion companion = VeldezoForgotPasswordFragment.Companion;
    la.i_2.e(fragment, "this$0");
    View resetButton = fragment.getBinding().resetButton;
    la.i_2.d(resetButton, "binding.resetButton");
    resetButton.setVisibility(noData ? 8 : 0);
    View resetProgress = fragment.getBinding().resetProgress;
    la.i_2.d(resetProgress, "binding.resetProgress");
    resetProgress.setVisibility(noData ? 0 : 8);
  }

  /**
   * Ignores the value: every emission calls refresh on the listener obtained from
   * listenerLazy.getValue().
   */
  private void RegisterActivityOnChanged(Object value) {
    RegisterActivity activity = (RegisterActivity) target;
    la.i_2.e(activity, "this$0");
    ((RegisterListener) activity.listenerLazy.getValue()).refresh();
  }

  /**
   * Reached for codes 15 and above and for negative codes. It passes the Integer straight to the
   * input's setError, whereas the password handler resolves it with getString first.
   */
  private void VeldezoRegisterFragment(Object value) {
    VeldezoRegisterFragment fragment = (VeldezoRegisterFragment) target;
    Integer parent_receipt_id = (Integer) value;
    VeldezoRegisterFragment.Companion companion = VeldezoRegisterFragment.Companion;
    la.i_2.e(fragment, "this$0");
    fragment.getBinding().input.setError(parent_receipt_id);
  }
}
