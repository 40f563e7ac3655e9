/*
 * Binds item_button, whose root is itself a MaterialButton. With no children to find, bind only
 * casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_button: a button row. */
public final class ItemButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    /**
     * Private, so instances come only from bind or inflate.
     */
    private ItemButtonBinding(@NonNull MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemButtonBinding bind(@NonNull View rootView) {
        // No id check: a root that is not a MaterialButton throws ClassCastException, never
        // NullPointerException.
        return new ItemButtonBinding((MaterialButton) rootView);
    }
}
