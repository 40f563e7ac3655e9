/*
 * Gives typed access to the icon, title and subtitle of a shortcut row. Callers either inflate the
 * row layout, optionally adding it to a parent, or bind an existing row. Both paths end in bind,
 * which looks up each child by ID, throws a NullPointerException naming the first one it cannot
 * find, and only then builds the binding.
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

/** View binding of item_shortcut: A shortcut row of the shortcut list. */
public final class ItemShortcutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public ItemShortcutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the row's root layout attributes are not resolved against any
     * container until it is added somewhere.
     */
    @NonNull
    public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attaching, because attaching through the inflater
        // would return the parent rather than the row; parent is still passed so the row gets
        // fitting layout params.
        View root = inflater.inflate(R.layout.item_shortcut, parent, false);
        // Attaching requires a non-null parent; addView on a null parent throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShortcutBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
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
        // The cast assumes the layout's root is a LinearLayout; a root of another type throws
        // ClassCastException.
        return new ItemShortcutBinding((LinearLayout) rootView, icon, title, subtitle);
    }
}
