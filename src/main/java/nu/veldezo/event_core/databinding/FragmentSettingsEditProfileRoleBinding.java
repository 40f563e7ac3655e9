/*
 * Binds the role-editing settings layout to typed fields, with the role toggles held as a nested
 * binding object instead of a bare view. inflate builds
 * R.layout.fragment_settings_edit_profile_role and then calls bind, and bind can also be called on
 * an existing tree. Each required view is looked up in turn. The first absent one raises
 * NullPointerException with its resource name, so no partly filled binding is ever returned.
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

/** View binding of fragment_settings_edit_profile_role: View binding of fragment_settings_edit_profile_role: back, the role toggles, save and its loader. */
public final class FragmentSettingsEditProfileRoleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * Wraps the view found under R.id.toggleContainer. Reach the individual toggles through this
     * binding's own fields.
     */
    @NonNull
    public final SettingsRoleTogglesBinding toggleContainer;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ProgressBar loader;

    public FragmentSettingsEditProfileRoleBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull SettingsRoleTogglesBinding toggleContainer, @NonNull Button saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.toggleContainer = toggleContainer;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean no parent layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is a separate step below. A null parent
        // together with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsEditProfileRoleBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toggleContainer;
        // Fetched as a plain View because the nested binding is built from it in the next step.
        // The null check must come first so the nested bind never receives null.
        View toggleContainerView = ViewBindings.findChildViewById(rootView, id);
        if (toggleContainerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The nested binding is built only once the container is known to exist. Any exception it
        // raises surfaces from here, before saveButton and loader are checked.
        SettingsRoleTogglesBinding toggleContainer = SettingsRoleTogglesBinding.bind(toggleContainerView);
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
        // Because the LinearLayout cast comes last, a root of another type is reported only after
        // every required view was found.
        return new FragmentSettingsEditProfileRoleBinding((LinearLayout) rootView, back, toggleContainer, saveButton, loader);
    }
}
