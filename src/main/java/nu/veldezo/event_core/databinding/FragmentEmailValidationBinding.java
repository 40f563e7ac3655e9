/*
 * Wraps the e-mail validation layout in an object that exposes its root and five children by type.
 * Instances come only from bind, which is called directly or through the inflate methods, because
 * the constructor is private. bind looks the children up in field order and returns only when all
 * five are present; otherwise it throws a NullPointerException that names the first one missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_email_validation: the icon, the address, a loader and the confirm and resend buttons. */
public final class FragmentEmailValidationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView email;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final Button resendButton;

    private FragmentEmailValidationBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
            @NonNull TextView email, @NonNull ImageView icon, @NonNull ProgressBar loader, @NonNull Button resendButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.email = email;
        this.icon = icon;
        this.loader = loader;
        this.resendButton = resendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates without a parent, so the caller is left holding a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attachToRoot is false and attaching is
        // done explicitly below.
        View root = inflater.inflate(R.layout.fragment_email_validation, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attaching, so a failed bind leaves the inflated root inside the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentEmailValidationBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, and any null falls through to the one throw.
        // For example, if confirmButton, email and icon are found but loader is absent, the
        // message names loader and resendButton is never looked up.
        int id = R.id.confirmButton;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email != null) {
                id = R.id.icon;
                // The id alone selects the view and the assignment supplies the type, so a view
                // with this id that is not an ImageView throws ClassCastException.
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.loader;
                    ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
                    if (loader != null) {
                        id = R.id.resendButton;
                        Button resendButton = ViewBindings.findChildViewById(rootView, id);
                        if (resendButton != null) {
                            // The root must itself be a LinearLayout for this cast.
                            return new FragmentEmailValidationBinding((LinearLayout) rootView, confirmButton, email, icon, loader, resendButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
