/*
 * Holds the views of a profile-state button: an EventProfileStateButton root with a background
 * ImageView, an image ImageView and a ProgressBar. There is no inflate or bind here; the caller
 * finds the views and passes them to the public constructor, which stores them without checks.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventProfileStateButton;

/** View binding of button_profile_state, inflated into an EventProfileStateButton (ProfileStateViewBinder). */
public final class ProfileStateBinding implements ViewBinding {
    @NonNull
    private final EventProfileStateButton rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progress;

    public ProfileStateBinding(@NonNull EventProfileStateButton rootView, @NonNull ImageView background,
            @NonNull ImageView image, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.background = background;
        this.image = image;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
