/*
 * Gives typed access to the image, title, subtitle and time of a featured update row, so list code
 * can fill them without its own lookups. inflate creates the row from its layout and may add it to
 * a parent; bind takes an existing row. Both paths end in bind, which checks the four children in
 * order and throws a NullPointerException naming the first missing ID.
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
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_update_featured: a featured update. */
public final class ItemUpdateFeaturedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView time;

    /**
     * Private, so a binding exists only once bind has found all four children.
     */
    private ItemUpdateFeaturedBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView time) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpdateFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached row: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the inflater returns the row, not the parent; the parent
        // still supplies layout params for the row's root.
        View root = inflater.inflate(R.layout.item_update_featured, parent, false);
        // A true flag with a null parent throws when addView is called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateFeaturedBinding bind(@NonNull View rootView) {
        int id = R.id.image;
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
        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemUpdateFeaturedBinding((LinearLayout) rootView, image, title, subtitle, time);
    }
}
