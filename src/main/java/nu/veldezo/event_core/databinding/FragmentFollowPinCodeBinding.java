/*
 * Holds already-found views and nested bindings for the follow pin code screen. There is no
 * inflate or bind here, so whoever builds it must locate every view and pass it to the
 * constructor. Nothing checks that those views come from one layout.
 */
package nu.veldezo.event_core.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bindings.IndicatorBinding;
import nu.veldezo.event_core.components.EventActionButton;

/**
 * View binding of fragment_follow_pin_code, built by FollowPinCodeBinder: the participant, the pin
 * indicator (also reached as pinLayout and pinInput), the keyboard and the loading overlay.
 */
public final class FragmentFollowPinCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EventActionButton close;

    @NonNull
    public final ImageView image;

    @NonNull
    public final IndicatorBinding indicator;

    @NonNull
    public final IndicatorBinding pinLayout;

    @NonNull
    public final IndicatorBinding pinInput;

    @NonNull
    public final TextView initials;

    @NonNull
    public final KeyboardBinding keyboard;

    @NonNull
    public final ProgressBar loadingIndicator;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final TextView name;

    /**
     * Takes nine arguments for eleven fields, because pinLayout and pinInput have no parameters of
     * their own.
     */
    public FragmentFollowPinCodeBinding(@NonNull FrameLayout rootView, @NonNull EventActionButton close,
            @NonNull ImageView image, @NonNull IndicatorBinding indicator, @NonNull TextView initials,
            @NonNull KeyboardBinding keyboard, @NonNull ProgressBar loadingIndicator,
            @NonNull FrameLayout loadingOverlay, @NonNull TextView name) {
        this.rootView = rootView;
        this.close = close;
        this.image = image;
        this.indicator = indicator;
        // pinLayout and pinInput receive the indicator argument itself, not copies. State set
        // through any of the three names is visible through the other two.
        this.pinLayout = indicator;
        this.pinInput = indicator;
        this.initials = initials;
        this.keyboard = keyboard;
        this.loadingIndicator = loadingIndicator;
        this.loadingOverlay = loadingOverlay;
        this.name = name;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
