/*
 * Gives typed access to the views of the item_timeline_info layout. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up the icon, subtitle and title children by
 * id and throws a NullPointerException naming the first id it cannot find. The constructor then
 * keeps the root, cast to ConstraintLayout, and the three views; getRoot returns that root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_timeline_info: a shortcut card. */
public final class ItemTimelineInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public ItemTimelineInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimelineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not applied until it is
        // added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimelineInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand, so the root of the layout
        // itself is what gets bound; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_timeline_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimelineInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception message names whichever view was
        // missing.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ItemTimelineInfoBinding((ConstraintLayout) rootView, icon, subtitle, title);
    }
}
