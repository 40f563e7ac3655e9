/*
 * Binds the country editing layout: a LinearLayout root with a back image, a SettingsFieldView, a
 * save button and a progress bar. inflate produces the view tree and passes it to bind, which
 * looks up back, country, saveButton and loader in that order and throws NullPointerException
 * naming the first one not found. The single country view is published under three fields,
 * country, countryInput and countryText, and all three refer to one object.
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

/** View binding of fragment_settings_edit_profile_country: View binding of fragment_settings_edit_profile_country: back, the field, save and its loader. */
public final class FragmentSettingsEditProfileCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final SettingsFieldView country;
    /** The same view as {@link #country}, under the name the dispatchers read. */
    @NonNull
    public final SettingsFieldView countryInput;
    /** The same view as {@link #country}, under the name ObserverDispatcher 25 reads. */
    @NonNull
    public final SettingsFieldView countryText;

    /**
     * Looked up by R.id.saveButton as a plain Button; a view of an unrelated type under that ID
     * would fail with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final Button saveButton;

    @NonNull
    public final ProgressBar loader;

    /**
     * Fills the three country fields from one parameter, so they cannot diverge: a change made to
     * the view through countryText shows through country as well.
     */
    public FragmentSettingsEditProfileCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull SettingsFieldView country, @NonNull Button saveButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.country = country;
        this.countryInput = country;
        this.countryText = country;
        this.saveButton = saveButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches only if asked; this order keeps the parent's
        // layout params while leaving attachment to the flag.
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsEditProfileCountryBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This one lookup feeds all three country fields; countryInput and countryText have no
        // separate ID.
        id = R.id.country;
        SettingsFieldView country = ViewBindings.findChildViewById(rootView, id);
        if (country == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.saveButton;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loader;
        // The loader is required like every other view here; a layout without R.id.loader makes
        // bind throw rather than leave the field null.
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentSettingsEditProfileCountryBinding((LinearLayout) rootView, back, country, saveButton, loader);
    }
}
