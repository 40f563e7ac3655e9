/*
 * Gives typed access to the views of the item_timeline_sponsor layout. Both inflate overloads end
 * in bind, which finds the card, image, title and titleDivider children by id in that order. The
 * first id with no matching view stops the binding with a NullPointerException carrying that id's
 * resource name. Once all four views are found, they and the root, cast to ConstraintLayout, are
 * kept in final fields, and getRoot returns that root.
 */
package binding;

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

/** View binding of item_timeline_sponsor: a sponsor logo with its title. */
public final class ItemTimelineSponsorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final View titleDivider;

    public ItemTimelineSponsorBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull ImageView image, @NonNull TextView title, @NonNull View titleDivider) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.title = title;
        this.titleDivider = titleDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimelineSponsorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating into a null parent without attaching; the result still has to be added
        // to a view group before it shows.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimelineSponsorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards keeps root as the layout's own top
        // view even when attaching, which bind needs; with attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.item_timeline_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimelineSponsorBinding bind(@NonNull View rootView) {
        // The lookups run in field order, so if several views are missing, the message names only
        // the card's id first, then the image's, and so on.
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
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Typed as a plain View, so bind accepts any kind of view under this id.
        id = R.id.titleDivider;
        View titleDivider = ViewBindings.findChildViewById(rootView, id);
        if (titleDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout's root is anything other than a
        // ConstraintLayout.
        return new ItemTimelineSponsorBinding((ConstraintLayout) rootView, card, image, title, titleDivider);
    }
}
