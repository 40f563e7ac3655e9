/*
 * Binds the empty-state layout's four children. bind finds each by id under the root in turn and
 * throws at the first that is absent; only then does the private constructor store them. Callers
 * fill the title, subtitle, image and button through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of empty: an empty state's image, title, subtitle and button. */
public final class EmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Reached only through bind, so every stored view has been found.
     */
    private EmptyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.empty, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run button, image, title, subtitle; if two are missing, the message names the
        // earlier one, because the first throw stops the rest.
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        // findChildViewById looks below the root only, so an id set on the root itself would not
        // be found.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast to LinearLayout throws if the layout's top view is of another type.
        return new EmptyBinding((LinearLayout) rootView, button, image, title, subtitle);
    }
}
