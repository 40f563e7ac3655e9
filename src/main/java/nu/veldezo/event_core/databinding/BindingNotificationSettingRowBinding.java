/*
 * Inflates binding_notification_setting_row, or wraps such a view, and exposes its divider, icon,
 * title and toggle switch. Instances can only come from bind, because the constructor is private.
 * bind finds the four views by id in that order and throws a NullPointerException naming the first
 * one missing. The root must be a LinearLayout.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of binding_notification_setting_row: one notification channel's row. */
public final class BindingNotificationSettingRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * The view found under R.id.toggle must be a SwitchCompat, or assigning it fails with a
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat toggle;

    /**
     * Private, so every instance comes from bind and holds views that were each found under their
     * own ids.
     */
    private BindingNotificationSettingRowBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView icon, @NonNull TextView title, @NonNull SwitchCompat toggle) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindingNotificationSettingRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindingNotificationSettingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout parameters but not attached by the inflater;
        // attaching, when asked, is done below with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_notification_setting_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindingNotificationSettingRowBinding bind(@NonNull View rootView) {
        // Reused for each lookup, so the error message names whichever view was missing.
        int id;
        id = R.id.divider;
        // Typed as a plain View, so a view of any type under R.id.divider is accepted.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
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
        id = R.id.toggle;
        SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
        if (toggle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast last; a root that is not a LinearLayout throws ClassCastException here.
        return new BindingNotificationSettingRowBinding((LinearLayout) rootView, divider, icon, title, toggle);
    }
}
