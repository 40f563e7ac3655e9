/*
 * Binds the name editing layout: a LinearLayout root with a back image, two SettingsInputView
 * fields for first and last name, a save button and a progress loader. inflate builds the tree and
 * calls bind, which finds back, nameInput, lastNameInput, saveButton and loader in that order and
 * throws NullPointerException naming the first ID not found. Unlike the other profile editors,
 * this binding has no alias fields: each field holds the result of its own lookup.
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

/** View binding of fragment_settings_edit_profile_name: View binding of fragment_settings_edit_profile_name: back, first and last name, save and its loader. */
public final class FragmentSettingsEditProfileNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final SettingsInputView nameInput;

    @NonNull
    public final SettingsInputView lastNameInput;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Stores six references as given, with two distinct input views, one for each part of the
     * name, and no aliasing.
     */
    public FragmentSettingsEditProfileNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull SettingsInputView nameInput, @NonNull SettingsInputView lastNameInput, @NonNull Button saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.nameInput = nameInput;
        this.lastNameInput = lastNameInput;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is applied after inflation rather than passed to the inflater, so the parent's
        // layout params are used either way; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsEditProfileNameBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The first-name view uses the ID nameInput, and the last-name view is looked up
        // separately below, so a layout without either one fails bind.
        id = R.id.nameInput;
        SettingsInputView nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.lastNameInput;
        SettingsInputView lastNameInput = ViewBindings.findChildViewById(rootView, id);
        if (lastNameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.saveButton;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The loader is checked last, so its absence is reported only if all four earlier views
        // are found.
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
        return new FragmentSettingsEditProfileNameBinding((LinearLayout) rootView, back, nameInput, lastNameInput, saveButton, loader);
    }
}
