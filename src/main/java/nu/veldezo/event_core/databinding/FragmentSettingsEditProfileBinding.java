/*
 * Binds the edit-profile layout, whose root is a FrameLayout that holds a back image, a
 * RecyclerView for the profile's fields, and a loading overlay with a progress bar. Its fields,
 * types and lookup order match those of FragmentSettingsBinding, but it inflates
 * R.layout.fragment_settings_edit_profile. bind fails fast: the first of back, recycler,
 * loadingOverlay and loadingIndicator that is not found under the root raises NullPointerException
 * with that ID's resource name, so a returned binding holds four non-null views.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_settings_edit_profile: View binding of fragment_settings_edit_profile: back, the profile's fields and a loading overlay. */
public final class FragmentSettingsEditProfileBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Only stores references and does no lookups or checks, so the views passed in are kept
     * exactly as given.
     */
    public FragmentSettingsEditProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView back, @NonNull RecyclerView recycler, @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
        this.loadingOverlay = loadingOverlay;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the returned root has no parent
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_edit_profile, parent, false);
        // The guard adds the root to parent only on request; with attachToParent true, parent must
        // be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsEditProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is written into id before its lookup, so the shared throw message can name
        // whichever ID just failed.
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
        id = R.id.loadingOverlay;
        FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (loadingOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loadingIndicator;
        ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
        if (loadingIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the root is not a FrameLayout, even when every child was
        // found.
        return new FragmentSettingsEditProfileBinding((FrameLayout) rootView, back, recycler, loadingOverlay, loadingIndicator);
    }
}
