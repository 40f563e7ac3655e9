/*
 * Turns a view click into one of six branches, picked by the kind given at construction and
 * applied to target, which each branch casts to the type it expects. Kind 0 invokes a function.
 * Kinds 1 and 2 flag an image screen's view model to select and start. Kind 3 starts a login, and
 * the remaining branches finish the hosting activity.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import nu.veldezo.shared.components.VeldezoInput;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

public final class ClickDispatcher implements View.OnClickListener {

  // Selects which of the handlers in onClick runs for this instance.
  public final int kind;
  /**
   * Must match the type the chosen kind casts to, or onClick throws ClassCastException; a null
   * target is rejected by the not-null check.
   */
  public final Object target;

  public ClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Any kind outside 0 to 4 falls through to the register-screen branch, so such an instance
    // needs a MaterialRegisterFragment target.
    switch (kind) {
      case 0: {
        Function0<?> onClick = (Function0<?>) target;
        int i = VeldezoInput.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "$onClick");
        onClick.invoke();
        return;
      }
      case 1: {
        MaterialImageFragment fragment = (MaterialImageFragment) target;
        final MaterialImageFragment.Companion companion = MaterialImageFragment.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only sets selectAndStart to true; whatever observes that value does the actual work.
        fragment.getViewModel().selectAndStart.setValue(true);
        return;
      }
      case 2: {
        VeldezoImageFragment fragment = (VeldezoImageFragment) target;
        final VeldezoImageFragment.Companion companion = VeldezoImageFragment.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().selectAndStart.setValue(true);
        return;
      }
      case 3: {
        MaterialLoginFragment fragment = (MaterialLoginFragment) target;
        final MaterialLoginFragment.Companion companion = MaterialLoginFragment.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().login();
        return;
      }
      case 4: {
        Fragment fragment = (MaterialChangePasswordFragment) target;
        final MaterialChangePasswordFragment.Companion companion =
                        MaterialChangePasswordFragment.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getActivity returns null once the fragment is detached, so a late click finishes nothing
        // instead of throwing.
        Activity activity = fragment.getActivity();
        if (activity != null) {
          activity.finish();
        }
        return;
      }
      case 5:
      default: {
        Fragment fragment = (MaterialRegisterFragment) target;
        final MaterialRegisterFragment.Companion companion = MaterialRegisterFragment.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        if (activity != null) {
          activity.finish();
        }
        return;
      }
    }
  }

}
