/*
 * Binds the item_update_selfie layout, whose FrameLayout root holds an ImageView and a TextView,
 * into one object that carries all three views. Callers either inflate a fresh layout with
 * inflate, which always ends in bind, or pass a root they already inflated straight to bind. bind
 * looks up each child by its ID and throws a NullPointerException naming the first ID it cannot
 * find, so a binding built this way never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_update_selfie: a selfie and when it was taken. */
public final class ItemUpdateSelfieBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView time;

    private ItemUpdateSelfieBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView time) {
        this.rootView = rootView;
        this.image = image;
        this.time = time;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpdateSelfieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateSelfieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets the parent's layout parameters; attaching is
        // done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_update_selfie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateSelfieBinding bind(@NonNull View rootView) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ItemUpdateSelfieBinding((FrameLayout) rootView, image, time);
    }
}
