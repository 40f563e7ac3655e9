/*
 * Binds settings_pin_keyboard to its grid container and its scan-QR and delete buttons. Both
 * inflate methods end in bind. bind finds the three children by id in the order grid, scan,
 * delete, and throws a NullPointerException naming the first one absent. No field is kept per
 * digit key; only the grid container is bound.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of settings_pin_keyboard: View binding of settings_pin_keyboard: the digit grid (digits tagged digit0 to digit9), scan QR and delete. */
public final class SettingsPinKeyboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ViewGroup, so any container class in the layout fits; code that needs a specific
     * layout type has to cast.
     */
    @NonNull
    public final ViewGroup grid;

    @NonNull
    public final Button buttonScanQr;

    @NonNull
    public final Button buttonDelete;

    /**
     * Public and does no lookup, so a caller building one directly must supply the correct
     * non-null views.
     */
    public SettingsPinKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup grid, @NonNull Button buttonScanQr, @NonNull Button buttonDelete) {
        this.rootView = rootView;
        this.grid = grid;
        this.buttonScanQr = buttonScanQr;
        this.buttonDelete = buttonDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsPinKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPinKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. Attaching is done by hand below, so bind
        // receives the keyboard root rather than the parent.
        View root = inflater.inflate(R.layout.settings_pin_keyboard, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsPinKeyboardBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the error: with grid present and both buttons missing, the message
        // names buttonScanQr.
        id = R.id.grid;
        ViewGroup grid = ViewBindings.findChildViewById(rootView, id);
        if (grid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonScanQr;
        Button buttonScanQr = ViewBindings.findChildViewById(rootView, id);
        if (buttonScanQr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonDelete;
        Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
        if (buttonDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new SettingsPinKeyboardBinding((LinearLayout) rootView, grid, buttonScanQr, buttonDelete);
    }
}
