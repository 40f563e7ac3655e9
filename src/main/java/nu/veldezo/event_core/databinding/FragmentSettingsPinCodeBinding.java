/*
 * Binds the PIN-code settings layout, whose root is a FrameLayout, to typed fields, including
 * nested bindings for the digit indicator and the keypad. inflate builds
 * R.layout.fragment_settings_pin_code and calls bind. bind looks up the eight required child views
 * in order and throws NullPointerException naming the first one missing. Some views are exposed
 * under more than one field name. messageText shares the status TextView, and pinCode and pinInput
 * share the indicator binding, so a change made through any of these names is seen through the
 * others.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_settings_pin_code: View binding of fragment_settings_pin_code: close, the profile's initials and name, the status, the entered-digit marks, the keypad and a loading overlay. */
public final class FragmentSettingsPinCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView status;

    /** {@link #status} under the name the shared observer shows a message by. */
    @NonNull
    public final TextView messageText;

    /**
     * Wraps the view under R.id.indicator rather than being that view itself; its inner views are
     * reached through the nested binding's own fields.
     */
    @NonNull
    public final SettingsPinIndicatorBinding indicator;

    /** [indicator], as the shared Java observer (UiObserver default) reads it. */
    @NonNull
    public final SettingsPinIndicatorBinding pinCode;
    /** Same view as indicator, under the name the Java observers read. */
    @NonNull
    public final SettingsPinIndicatorBinding pinInput;

    /**
     * Also a nested binding, wrapping the view found under R.id.keyboard.
     */
    @NonNull
    public final SettingsPinKeyboardBinding keyboard;

    /**
     * A FrameLayout child separate from the root. loadingIndicator is looked up on its own, and
     * bind does not require it to sit inside this overlay.
     */
    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Takes nine arguments but fills twelve fields. status is stored twice and indicator three
     * times, so the alias fields hold the very same objects.
     */
    public FragmentSettingsPinCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView close, @NonNull TextView initials, @NonNull TextView name, @NonNull TextView status, @NonNull SettingsPinIndicatorBinding indicator, @NonNull SettingsPinKeyboardBinding keyboard, @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.close = close;
        this.initials = initials;
        this.name = name;
        this.status = status;
        // Set from status; bind looks up no separate view for messageText.
        this.messageText = status;
        this.indicator = indicator;
        this.pinCode = indicator;
        this.pinInput = indicator;
        this.keyboard = keyboard;
        this.loadingOverlay = loadingOverlay;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is inflated without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and addView runs only when requested. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsPinCodeBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so each exception message names the view that was absent.
        // Once one lookup throws, the views after it are not checked.
        int id;
        id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.initials;
        TextView initials = ViewBindings.findChildViewById(rootView, id);
        if (initials == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.status;
        TextView status = ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.indicator;
        // Fetched as a plain View and checked before the nested bind, so that bind never receives
        // null.
        View indicatorView = ViewBindings.findChildViewById(rootView, id);
        if (indicatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Any exception from the nested bind propagates from here, before the keyboard is looked
        // up.
        SettingsPinIndicatorBinding indicator = SettingsPinIndicatorBinding.bind(indicatorView);
        id = R.id.keyboard;
        View keyboardView = ViewBindings.findChildViewById(rootView, id);
        if (keyboardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Same order as for the indicator: the view is checked for null first, then wrapped.
        SettingsPinKeyboardBinding keyboard = SettingsPinKeyboardBinding.bind(keyboardView);
        id = R.id.loadingOverlay;
        FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (loadingOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loadingIndicator;
        ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
        if (loadingIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The FrameLayout cast comes after every lookup, so a root of another type fails here with
        // ClassCastException.
        return new FragmentSettingsPinCodeBinding((FrameLayout) rootView, close, initials, name, status, indicator, keyboard, loadingOverlay, loadingIndicator);
    }
}
