/*
 * Typed access to the item_header_button layout. Both inflate overloads end in bind, which finds
 * spaceTop, button and spaceBottom under the root and throws if one is absent. The constructor is
 * private, so bind is the only way to make a binding, and it never builds one with a view missing.
 */
package qd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_header_button: a header button between two spaces. */
public final class ButtonHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final Space spaceBottom;

    private ButtonHeaderBinding(@NonNull LinearLayout rootView, @NonNull Space spaceTop, @NonNull MaterialButton button, @NonNull Space spaceBottom) {
        this.rootView = rootView;
        this.spaceTop = spaceTop;
        this.button = button;
        this.spaceBottom = spaceBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the row itself; the parent, when given, still
        // sets its layout params, and attachToParent true needs one.
        View root = inflater.inflate(R.layout.item_header_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonHeaderBinding bind(@NonNull View rootView) {
        // id is reused for each lookup so the exception names the view that was missing, for
        // example the button's id when only the button is absent.
        int id = R.id.spaceTop;
        Space spaceTop = ViewBindings.findChildViewById(rootView, id);
        if (spaceTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.spaceBottom;
        Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
        if (spaceBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new ButtonHeaderBinding((LinearLayout) rootView, spaceTop, button, spaceBottom);
    }
}
