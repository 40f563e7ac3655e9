/*
 * Observes LiveData for the profile setup image screen, with the constructor's type choosing the
 * reaction. Type 0 shows the fragment's image source dialog on each emission, whatever the Boolean
 * value is. Any other type reads the value as a string resource id and sets it as the text of the
 * add/confirm button.
 */
package app.profile2;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;

public final class ProfileSetupImageObserver implements Observer {
    /**
     * 0 selects the dialog branch, and every other value selects the button-text branch.
     */
    public final int type;
    public final ProfileSetupImageFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    ProfileSetupImageFragment fragment = this.fragment;
                    Boolean loading = (Boolean) obj;
                    ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getImageSourceDialog().show();
                    return;
                }
            default:
                {
                    ProfileSetupImageFragment fragment = this.fragment;
                    Integer res = (Integer) obj;
                    ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    MaterialButton button = fragment.getBinding().addConfirmButton;
                    Intrinsics.checkNotNullExpressionValue(res, "res");
                    // The Integer is unboxed here, so a null emission has already failed the check
                    // above.
                    button.setText(res.intValue());
                    return;
                }
        }
    }

    public ProfileSetupImageObserver(ProfileSetupImageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
