package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_setup_gps: The GPS setup page's views as the setup observer names them: the state's title and description, the signal icon on its circle, the state's button and skip. */
public final class ProfileSetupGpsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconBackground;

    @NonNull
    public final EventButton button;

    @NonNull
    public final MaterialButton skipButton;

    public ProfileSetupGpsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView icon, @NonNull ImageView iconBackground, @NonNull EventButton button, @NonNull MaterialButton skipButton) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.iconBackground = iconBackground;
        this.button = button;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileSetupGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSetupGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_setup_gps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileSetupGpsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.gpsStatus;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.gpsDescription;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.signalCircle;
        ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
        if (iconBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.enableGpsButton;
        EventButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.skipButton;
        MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
        if (skipButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ProfileSetupGpsBinding((LinearLayout) rootView, title, description, icon, iconBackground, button, skipButton);
    }
}
