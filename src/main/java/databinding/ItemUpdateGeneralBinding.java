/*
 * Gives typed access to the card, image, sponsored tag, title, subtitle and time of a general
 * update row, plus its root under the name layout. Rows come from inflate, which may add them to a
 * parent, or from bind on an existing view. bind checks the six children in a fixed order and
 * throws a NullPointerException naming the first missing ID, so every binding it builds has all
 * fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_update_general: a general update with an optional image. */
public final class ItemUpdateGeneralBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind passes the root for both, so code may use either.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView sponsoredTag;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView time;

    /**
     * Private, so every instance is built by bind after all lookups succeed.
     */
    private ItemUpdateGeneralBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull CardView card, @NonNull ImageView image, @NonNull TextView sponsoredTag, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView time) {
        this.rootView = rootView;
        this.layout = layout;
        this.card = card;
        this.image = image;
        this.sponsoredTag = sponsoredTag;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpdateGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the inflater returns the row itself; the parent, when
        // given, still shapes the root's layout params.
        View root = inflater.inflate(R.layout.item_update_general, parent, false);
        // Passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateGeneralBinding bind(@NonNull View rootView) {
        // Lookups run card, image, sponsoredTag, title, subtitle, time; if both image and title
        // were missing, the message would name the image ID, since the first failure stops the
        // method.
        int id = R.id.card;
        CardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sponsoredTag;
        TextView sponsoredTag = ViewBindings.findChildViewById(rootView, id);
        if (sponsoredTag == null) {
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
        // The root is cast twice to ConstraintLayout, once for rootView and once for layout; a
        // root of another type throws ClassCastException on the first cast.
        return new ItemUpdateGeneralBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, card, image, sponsoredTag, title, subtitle, time);
    }
}
