/*
 * Binds the appearance settings layout, a LinearLayout that holds a back image and a
 * SettingsOptionView, to typed fields. Both inflate overloads end in bind, which finds back and
 * then appearance under the root and throws NullPointerException naming the first ID it cannot
 * find. appearance and appearanceButton hold one and the same view.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import views.SettingsOptionView;

/** View binding of fragment_settings_appearance: View binding of fragment_settings_appearance: back and the appearance picker. */
public final class FragmentSettingsAppearanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final SettingsOptionView appearance;
    /** The same view as {@link #appearance}, under the name the dispatchers read. */
    @NonNull
    public final SettingsOptionView appearanceButton;

    /**
     * Assigns the appearance argument to both fields, so any state set through either name lands
     * on one view.
     */
    public FragmentSettingsAppearanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull SettingsOptionView appearance) {
        this.rootView = rootView;
        this.back = back;
        this.appearance = appearance;
        this.appearanceButton = appearance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here keeps the inflater from attaching the view; the attachToParent branch
        // adds the root itself, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_appearance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsAppearanceBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so when both IDs are absent the exception names back, not
        // appearance.
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.appearance;
        SettingsOptionView appearance = ViewBindings.findChildViewById(rootView, id);
        if (appearance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
        return new FragmentSettingsAppearanceBinding((LinearLayout) rootView, back, appearance);
    }
}
