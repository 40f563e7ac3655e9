/*
 * Binds the date-of-birth editing layout, a LinearLayout with a back image, a SettingsFieldView, a
 * save button and a progress bar, to typed fields. Both inflate overloads end in bind, which
 * resolves four IDs in a fixed order and throws NullPointerException with the resource name of the
 * first one it cannot find. The date-of-birth view is reachable as dateOfBirth and as input, and
 * the two fields hold one reference.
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
import views.SettingsFieldView;

/** View binding of fragment_settings_edit_profile_date_of_birth: View binding of fragment_settings_edit_profile_date_of_birth: back, the field, save and its loader. */
public final class FragmentSettingsEditProfileDateOfBirthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final SettingsFieldView dateOfBirth;

    /** Same view as dateOfBirth, under the name the Java observers read. */
    @NonNull
    public final SettingsFieldView input;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Both dateOfBirth and input are set from the one dateOfBirth parameter, so the constructor
     * takes four views besides the root, not five.
     */
    public FragmentSettingsEditProfileDateOfBirthBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull SettingsFieldView dateOfBirth, @NonNull Button saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.dateOfBirth = dateOfBirth;
        this.input = dateOfBirth;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileDateOfBirthBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling inflate(inflater, null, false): there is no parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileDateOfBirthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false whatever the flag says; attaching happens in the branch below,
        // and a true flag with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_date_of_birth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsEditProfileDateOfBirthBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The result is cast to SettingsFieldView on assignment, so a view of another type under
        // this ID throws ClassCastException instead of being bound.
        id = R.id.dateOfBirth;
        SettingsFieldView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
        if (dateOfBirth == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.saveButton;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loader;
        // The four checks share one shape (lookup, null test, throw), so when several IDs are
        // absent only the earliest one, starting with back, is reported.
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentSettingsEditProfileDateOfBirthBinding((LinearLayout) rootView, back, dateOfBirth, saveButton, loader);
    }
}
