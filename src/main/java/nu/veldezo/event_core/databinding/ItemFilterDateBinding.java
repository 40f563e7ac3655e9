/*
 * Binds one filter-sheet row, built from R.layout.item_filter_date, to an expand ImageView and a
 * date TextView under a LinearLayout root. inflate builds the row and calls bind. bind looks up
 * expand_icon, then date_content, and throws naming the first ID it cannot find.
 */
package nu.veldezo.event_core.databinding;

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

/** View binding of item_filter_date: the date row of the filter sheet. */
public final class ItemFilterDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final TextView dateContent;

    /**
     * Public, so a caller can build the binding without bind's null checks and must then pass
     * non-null views itself.
     */
    public ItemFilterDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandIcon, @NonNull TextView dateContent) {
        this.rootView = rootView;
        this.expandIcon = expandIcon;
        this.dateContent = dateContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. attachToParent true adds the row by hand, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_filter_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterDateBinding bind(@NonNull View rootView) {
        // expand_icon is checked before date_content, so a row missing both reports expand_icon.
        int id;
        id = R.id.expand_icon;
        ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
        if (expandIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.date_content;
        TextView dateContent = ViewBindings.findChildViewById(rootView, id);
        if (dateContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView must be a LinearLayout or this cast throws ClassCastException.
        return new ItemFilterDateBinding((LinearLayout) rootView, expandIcon, dateContent);
    }
}
