/*
 * Binds the shortcut detail bottom-sheet layout to typed fields for a progress bar, a TextView and
 * two buttons, plus container, which is the root LinearLayout itself. inflate builds
 * R.layout.fragment_shortcut_detail_bottom_sheet and calls bind. bind looks up the four child
 * views in order and throws NullPointerException naming the first one missing. Because container
 * and getRoot return the same object, layout changes made through one are visible through the
 * other.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_shortcut_detail_bottom_sheet: The shortcut detail sheet. */
public final class FragmentShortcutDetailBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up: bind sets it to rootView, so it is the same LinearLayout that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final TextView text;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialButton shareButton;

    /**
     * Public, so a caller could pass a container other than rootView, but bind always passes the
     * root for both.
     */
    public FragmentShortcutDetailBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ProgressBar loader, @NonNull TextView text, @NonNull MaterialButton actionButton, @NonNull MaterialButton shareButton) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
        this.text = text;
        this.actionButton = actionButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShortcutDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShortcutDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and attaching is done afterwards. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_shortcut_detail_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShortcutDetailBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // This cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing-view check.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.loader;
        // Searches below rootView only, so the root itself is never matched.
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shareButton;
        MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView is cast a second time here. It already passed the cast above, so this one
        // cannot fail.
        return new FragmentShortcutDetailBottomSheetBinding((LinearLayout) rootView, container, loader, text, actionButton, shareButton);
    }
}
