/*
 * Binds item_header, a LinearLayout holding two text views, text and action. inflate hands the new
 * root to bind, which checks text, then action, and throws naming the first id not found.
 */
package databinding;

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

/** View binding of item_header: a section title and its action. */
public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView action;

    /**
     * Private, so every instance comes from bind with both views checked.
     */
    private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull TextView action) {
        this.rootView = rootView;
        this.text = text;
        this.action = action;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        // text is checked before action, so a layout missing both reports text.
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.action;
        TextView action = ViewBindings.findChildViewById(rootView, id);
        if (action == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root that is not a LinearLayout throws ClassCastException.
        return new ItemHeaderBinding((LinearLayout) rootView, text, action);
    }
}
