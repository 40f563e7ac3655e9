/*
 * Binds the item_selfie_action layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds the icon and title children by id and wraps them with the LinearLayout
 * root. Callers read icon and title directly, and getRoot gives the row to place in a list.
 */
package selfieaction;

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

/** View binding of item_selfie_action: An action row of the selfie action sheet (item_selfie_action). */
public final class ItemSelfieActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    public ItemSelfieActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelfieActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes are not applied, so the row gets
        // default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelfieActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // It always inflates detached and adds the view by hand below, so the row is attached once
        // and only when asked.
        View root = inflater.inflate(R.layout.item_selfie_action, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelfieActionBinding bind(@NonNull View rootView) {
        // The id is kept in a variable so a failed lookup can name the missing view's resource in
        // its message.
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new ItemSelfieActionBinding((LinearLayout) rootView, icon, title);
    }
}
