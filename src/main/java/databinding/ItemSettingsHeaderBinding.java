/*
 * Holds the views of a settings section header so callers can set its text; the binding is built
 * by its caller from views that are already inflated, since it has no inflate or bind method.
 */
package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_settings_header: the root is the title itself. */
public final class ItemSettingsHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView title;

    public ItemSettingsHeaderBinding(@NonNull TextView rootView, @NonNull TextView title, int kind) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
