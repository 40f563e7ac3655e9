/*
 * Gives typed field access to the views of the horizontal_list_item_sport layout, so callers need
 * no id lookups of their own. Both inflate overloads end in bind, which finds each required child
 * by id, throws on the first one missing and hands the found views to the constructor. The root is
 * a CardView that also fills card, so card and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of horizontal_list_item_sport: A sport card with its event count. */
public final class HorizontalListItemSportBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView eventCount;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView title;

    /**
     * Public, so code that already holds the views can build the binding directly; that path skips
     * bind's null checks, so every argument must be a real view.
     */
    public HorizontalListItemSportBinding(@NonNull CardView rootView, @NonNull TextView eventCount, @NonNull ImageView image, @NonNull CardView card, @NonNull TextView title) {
        this.rootView = rootView;
        this.eventCount = eventCount;
        this.image = image;
        this.card = card;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalListItemSportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalListItemSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root the parent's layout params;
        // attaching is always done by the next lines, and attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.horizontal_list_item_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalListItemSportBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.eventCount;
        TextView eventCount = ViewBindings.findChildViewById(rootView, id);
        if (eventCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The card is the root itself, not a child; a root that is not a CardView throws
        // ClassCastException here, after the two child lookups above.
        CardView card = (CardView) rootView;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new HorizontalListItemSportBinding((CardView) rootView, eventCount, image, card, title);
    }
}
