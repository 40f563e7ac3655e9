/*
 * Gives callers typed references to the views of the password-change settings layout, so no code
 * has to search for them again. inflate builds R.layout.fragment_settings_edit_profile_password
 * and passes its root to bind. bind also works on a view tree the caller already holds. It looks
 * up each required child view in turn and throws NullPointerException on the first one it cannot
 * find, so any binding it returns has every field set. getRoot returns the LinearLayout the tree
 * was bound from.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import views.SettingsInputView;

/** View binding of fragment_settings_edit_profile_password: View binding of fragment_settings_edit_profile_password: back, current and new password, save and its loader. */
public final class FragmentSettingsEditProfilePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final SettingsInputView passwordInput;

    @NonNull
    public final SettingsInputView newPasswordInput;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Stores the views as given, without null checks. Going through bind is what makes sure each
     * one was actually found.
     */
    public FragmentSettingsEditProfilePasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull SettingsInputView passwordInput, @NonNull SettingsInputView newPasswordInput, @NonNull Button saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.passwordInput = passwordInput;
        this.newPasswordInput = newPasswordInput;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the layout gets no layout params from a parent and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfilePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand afterwards, so root is the
        // layout's own root and not parent. When attachToParent is true, parent must not be null,
        // or addView throws.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsEditProfilePasswordBinding bind(@NonNull View rootView) {
        // id holds the ID being looked up at each step, so the exception message names the view
        // that was absent. Lookups stop at the first missing view, and later views are not
        // checked.
        int id;
        id = R.id.back;
        // findChildViewById searches below rootView, not rootView itself. The result is assigned
        // to a narrower type, so a view with this ID but another class fails with
        // ClassCastException.
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.passwordInput;
        SettingsInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.newPasswordInput;
        SettingsInputView newPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.saveButton;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast runs only after all five lookups have succeeded.
        return new FragmentSettingsEditProfilePasswordBinding((LinearLayout) rootView, back, passwordInput, newPasswordInput, saveButton, loader);
    }
}
