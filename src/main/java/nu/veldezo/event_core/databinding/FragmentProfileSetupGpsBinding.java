package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_setup_gps: the GPS page's status, description and buttons. */
public final class FragmentProfileSetupGpsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EventButton enableGpsButton;

    @NonNull
    public final TextView gpsDescription;

    @NonNull
    public final TextView gpsStatus;

    @NonNull
    public final View signalCircle;

    @NonNull
    public final MaterialButton skipButton;

    @NonNull
    public final TextView title;

    private FragmentProfileSetupGpsBinding(@NonNull LinearLayout rootView, @NonNull EventButton enableGpsButton, @NonNull TextView gpsDescription, @NonNull TextView gpsStatus, @NonNull View signalCircle, @NonNull MaterialButton skipButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.enableGpsButton = enableGpsButton;
        this.gpsDescription = gpsDescription;
        this.gpsStatus = gpsStatus;
        this.signalCircle = signalCircle;
        this.skipButton = skipButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_setup_gps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileSetupGpsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.enableGpsButton;
        EventButton enableGpsButton = ViewBindings.findChildViewById(rootView, id);
        if (enableGpsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.gpsDescription;
        TextView gpsDescription = ViewBindings.findChildViewById(rootView, id);
        if (gpsDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.gpsStatus;
        TextView gpsStatus = ViewBindings.findChildViewById(rootView, id);
        if (gpsStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.signalCircle;
        View signalCircle = ViewBindings.findChildViewById(rootView, id);
        if (signalCircle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.skipButton;
        MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
        if (skipButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentProfileSetupGpsBinding((LinearLayout) rootView, enableGpsButton, gpsDescription, gpsStatus, signalCircle, skipButton, title);
    }
}
