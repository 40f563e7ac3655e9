/*
 * Binds the fragment_profile_setup_gps layout, a LinearLayout root with seven required children,
 * and exposes three of them a second time under other names. The lookups run inside the private
 * constructor through the generic required helper, so bind is just a cast and a constructor call.
 * A missing child makes required throw a NullPointerException naming that ID, and the constructor
 * stops before any binding is returned. Each alias field holds the same object as its original, so
 * a change made through either name affects the one shared view.
 */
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

/**
 * View binding of fragment_profile_setup_gps, the GPS setup page: its title, the state's status and description,
 * the signal icon on its circle, the enable button and skip. The setup observer reads the same views as
 * description, icon, iconBackground and button (nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding
 * is this class).
 */
public final class ProfileSetupGpsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView gpsStatus;

    @NonNull
    public final TextView gpsDescription;

    @NonNull
    public final ImageView signalCircle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final EventButton enableGpsButton;

    @NonNull
    public final MaterialButton skipButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView iconBackground;

    @NonNull
    public final EventButton button;

    private ProfileSetupGpsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.title = required(rootView, R.id.title);
        this.gpsStatus = required(rootView, R.id.gpsStatus);
        this.gpsDescription = required(rootView, R.id.gpsDescription);
        this.signalCircle = required(rootView, R.id.signalCircle);
        this.icon = required(rootView, R.id.icon);
        this.enableGpsButton = required(rootView, R.id.enableGpsButton);
        this.skipButton = required(rootView, R.id.skipButton);
        // The aliases read fields assigned above; Java rejects reading a blank final field before
        // it is definitely assigned, so these three lines must stay after the lookups.
        this.description = gpsDescription;
        this.iconBackground = signalCircle;
        this.button = enableGpsButton;
    }

    /**
     * T is inferred from the assignment target, so a view whose class differs from the field's
     * type fails with a ClassCastException at the caller's assignment, not inside this method.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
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
        // A root that is not a LinearLayout fails at this cast before any lookup runs.
        return new ProfileSetupGpsBinding((LinearLayout) rootView);
    }
}
