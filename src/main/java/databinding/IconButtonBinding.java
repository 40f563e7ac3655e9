/*
 * Binds the icon_button layout, a LinearLayout holding a MaterialButton and an ImageView. Callers
 * obtain an instance only through inflate or bind; inflate hands its view to bind, which checks
 * both children by id before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of icon_button: an icon with a button beside it. */
public final class IconButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView icon;

    /**
     * Private, so every instance comes from bind and so holds non-null views.
     */
    private IconButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching, when asked, happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.icon_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconButtonBinding bind(@NonNull View rootView) {
        // The lookups run button first, then icon, and the exception names the first id not found,
        // via getResourceName.
        int id;
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new IconButtonBinding((LinearLayout) rootView, button, icon);
    }
}
