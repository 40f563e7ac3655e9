/*
 * Binds the item_filter_sport layout: an expand icon, a RecyclerView and a TextView under a
 * LinearLayout. inflate loads that layout and passes it to bind, which looks up the three children
 * in order and throws on the first missing one. The RecyclerView field gives callers direct access
 * to set its adapter and visibility.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_filter_sport: The sport row of the events filter: the expand icon, the sports chosen and the sports list it shows or hides (SportFilterFragment). */
public final class ImageOverlayBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final RecyclerView sportRecycler;

    @NonNull
    public final TextView sportValue;

    /**
     * Public, so views found some other way can be wrapped; bind's null checks do not run then.
     */
    public ImageOverlayBinding2(@NonNull LinearLayout rootView, @NonNull ImageView expandIcon, @NonNull RecyclerView sportRecycler, @NonNull TextView sportValue) {
        this.rootView = rootView;
        this.expandIcon = expandIcon;
        this.sportRecycler = sportRecycler;
        this.sportValue = sportValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOverlayBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageOverlayBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Loads item_filter_sport; parent lends layout params only, and attaching, when asked,
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_filter_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageOverlayBinding2 bind(@NonNull View rootView) {
        int id;
        id = R.id.expand_icon;
        ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
        if (expandIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sport_recycler;
        // findChildViewById returns the view typed by the target, so a view with this id that is
        // not a RecyclerView throws ClassCastException instead of the null check.
        RecyclerView sportRecycler = ViewBindings.findChildViewById(rootView, id);
        if (sportRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sport_value;
        TextView sportValue = ViewBindings.findChildViewById(rootView, id);
        if (sportValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout, or this cast throws.
        return new ImageOverlayBinding2((LinearLayout) rootView, expandIcon, sportRecycler, sportValue);
    }
}
