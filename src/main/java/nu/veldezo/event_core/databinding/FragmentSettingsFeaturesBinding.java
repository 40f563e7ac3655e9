/*
 * Gives the feature-settings layout typed access to its back image and a RecyclerView. Nothing
 * here sets an adapter on the RecyclerView, so that is left to the caller. inflate builds
 * R.layout.fragment_settings_features and binds it, and bind accepts any existing tree of that
 * layout. Both views are required, and bind throws NullPointerException naming the first one
 * missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_settings_features: View binding of fragment_settings_features: back and the feature switches. */
public final class FragmentSettingsFeaturesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RecyclerView recycler;

    public FragmentSettingsFeaturesBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand only when asked. Passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_settings_features, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsFeaturesBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The LinearLayout cast runs after both lookups, so a wrong root type shows up as
        // ClassCastException rather than as a missing view.
        return new FragmentSettingsFeaturesBinding((LinearLayout) rootView, back, recycler);
    }
}
