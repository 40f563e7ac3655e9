/*
 * Binds the email editing layout to typed fields: a back image, a SettingsInputView for the
 * address, a save button and a progress loader, under a LinearLayout root. inflate builds the tree
 * and calls bind, which checks back, email, saveButton and loader in that order and throws
 * NullPointerException naming the first ID not found. email and input point to one view.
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

/** View binding of fragment_settings_edit_profile_email: View binding of fragment_settings_edit_profile_email: back, the field, save and its loader. */
public final class FragmentSettingsEditProfileEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final SettingsInputView email;

    /** Same view as email, under the name the Java observers read. */
    @NonNull
    public final SettingsInputView input;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Takes the email view once and stores it in both email and input, so a single view sits
     * behind two names.
     */
    public FragmentSettingsEditProfileEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull SettingsInputView email, @NonNull Button saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.email = email;
        this.input = email;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root, which is the view that bind was given, cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; attachToParent decides separately
        // whether the root is added, and it needs a non-null parent when true.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsEditProfileEmailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.email;
        // Typed as SettingsInputView; the assignment casts the found view, so a different widget
        // under R.id.email ends in ClassCastException, not in null.
        SettingsInputView email = ViewBindings.findChildViewById(rootView, id);
        if (email == null) {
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
        // The cast throws ClassCastException for a root other than a LinearLayout, and it does so
        // only after all four lookups succeed.
        return new FragmentSettingsEditProfileEmailBinding((LinearLayout) rootView, back, email, saveButton, loader);
    }
}
