/*
 * Binds item_poi, a LinearLayout with an icon and two text views, name and distance. Both inflate
 * overloads end in bind, which checks the three ids in order and throws NullPointerException
 * naming the first one not found.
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

/** View binding of item_poi: A POI row of the race detail sheet. */
public final class ItemPoiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView distance;

    /**
     * Public: views found elsewhere can be wrapped directly, skipping bind's checks, so callers
     * must pass non-null views.
     */
    public ItemPoiBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView distance) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.distance = distance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take its layout params; attaching happens only in the lines
        // below, and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPoiBinding bind(@NonNull View rootView) {
        // Lookups run icon, name, distance; if name and distance are both missing, the message
        // names only name.
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.distance;
        TextView distance = ViewBindings.findChildViewById(rootView, id);
        if (distance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all child checks
        // pass.
        return new ItemPoiBinding((LinearLayout) rootView, icon, name, distance);
    }
}
