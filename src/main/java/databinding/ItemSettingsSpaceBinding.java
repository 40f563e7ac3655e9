/*
 * Wraps an already inflated spacer view as a ViewBinding, so list code can treat it like the other
 * rows; getRoot returns that same view unchanged.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_settings_space: an empty gap between sections. */
public final class ItemSettingsSpaceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ItemSettingsSpaceBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
