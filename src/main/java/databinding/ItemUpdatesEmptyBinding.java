/*
 * Binds the item_updates_empty layout, a LinearLayout root holding a TextView and a
 * MaterialButton, and hands out the three views as fields. The one-argument inflate passes a null
 * parent and does not attach, so the root gets no parent layout parameters. The three-argument
 * form inflates, adds the root to parent if asked, and then binds. bind checks the text view
 * before the button, so the exception names whichever ID is missing first.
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
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_updates_empty: no updates yet, and the way to the notification settings. */
public final class ItemUpdatesEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final MaterialButton button;

    private ItemUpdatesEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.text = text;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpdatesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdatesEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_updates_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdatesEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast assumes the root is a LinearLayout; a root of another type passed to bind fails
        // here with a ClassCastException, after both children were found.
        return new ItemUpdatesEmptyBinding((LinearLayout) rootView, text, button);
    }
}
