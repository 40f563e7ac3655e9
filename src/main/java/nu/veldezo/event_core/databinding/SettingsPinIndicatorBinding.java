/*
 * Binds settings_pin_indicator, whose root view is itself the indicator layout. bind therefore
 * does no child lookup and never throws a missing-view error. Both inflate methods end in bind.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of settings_pin_indicator: View binding of settings_pin_indicator: the row of entered-digit marks. */
public final class SettingsPinIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** The root view, as the shared Java observer (UiObserver default) reads it. */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout indicatorLayout;

    /**
     * When built by bind, rootView and indicatorLayout are the same view, so root, getRoot() and
     * indicatorLayout all refer to one LinearLayout.
     */
    public SettingsPinIndicatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout indicatorLayout) {
        this.rootView = rootView;
        this.root = rootView;
        this.indicatorLayout = indicatorLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsPinIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPinIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done below, so bind gets the layout
        // root.
        View root = inflater.inflate(R.layout.settings_pin_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsPinIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // The root itself serves as the indicator layout. The cast throws ClassCastException if
        // the inflated root is not a LinearLayout.
        LinearLayout indicatorLayout = (LinearLayout) rootView;
        return new SettingsPinIndicatorBinding((LinearLayout) rootView, indicatorLayout);
    }
}
