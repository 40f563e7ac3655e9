/*
 * Binds the item_overlay_name layout, a row holding the name text and three spacer views. bind
 * requires name, spaceFirst, spaceEnd and spaceLast under the root, in that order, and throws a
 * NullPointerException naming the first that is missing. The spacers are typed as plain View, so
 * the layout may use any view class for them.
 */
package qd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_overlay_name: An overlay name of the selfie screen (item_overlay_name). */
public final class ItemOverlayNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final View spaceFirst;

    @NonNull
    public final View spaceEnd;

    @NonNull
    public final View spaceLast;

    /**
     * Public, so code can build a binding from views it made itself, without bind's checks.
     */
    public ItemOverlayNameBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull View spaceFirst, @NonNull View spaceEnd, @NonNull View spaceLast) {
        this.rootView = rootView;
        this.name = name;
        this.spaceFirst = spaceFirst;
        this.spaceEnd = spaceEnd;
        this.spaceLast = spaceLast;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOverlayNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOverlayNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the row itself, with layout params from the parent
        // when one is given; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_overlay_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOverlayNameBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Looked up as View, so any widget with this id passes; only its absence fails.
        id = R.id.spaceFirst;
        View spaceFirst = ViewBindings.findChildViewById(rootView, id);
        if (spaceFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.spaceEnd;
        View spaceEnd = ViewBindings.findChildViewById(rootView, id);
        if (spaceEnd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.spaceLast;
        View spaceLast = ViewBindings.findChildViewById(rootView, id);
        if (spaceLast == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException; a root with all
        // these ids but another layout class still fails here.
        return new ItemOverlayNameBinding((LinearLayout) rootView, name, spaceFirst, spaceEnd, spaceLast);
    }
}
