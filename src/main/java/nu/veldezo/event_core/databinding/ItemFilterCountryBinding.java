/*
 * Binds one filter-sheet row, built from R.layout.item_filter_country, to its country TextView and
 * an anchor View under a LinearLayout root. inflate builds the row and calls bind. bind looks up
 * country_text, then anchor_view, and throws naming the first ID it cannot find.
 */
package nu.veldezo.event_core.databinding;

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

/** View binding of item_filter_country: the country row of the filter sheet. */
public final class ItemFilterCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countryText;

    /**
     * Typed as plain View, so a view of any type with the anchor_view ID satisfies bind.
     */
    @NonNull
    public final View anchorView;

    private ItemFilterCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView countryText, @NonNull View anchorView) {
        this.rootView = rootView;
        this.countryText = countryText;
        this.anchorView = anchorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the row get layout params from a list parent without
        // being attached. For RecyclerView rows the flag stays false, because the RecyclerView
        // attaches rows itself.
        View root = inflater.inflate(R.layout.item_filter_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterCountryBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.country_text;
        TextView countryText = ViewBindings.findChildViewById(rootView, id);
        if (countryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.anchor_view;
        View anchorView = ViewBindings.findChildViewById(rootView, id);
        if (anchorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView must be a LinearLayout or this cast throws ClassCastException.
        return new ItemFilterCountryBinding((LinearLayout) rootView, countryText, anchorView);
    }
}
