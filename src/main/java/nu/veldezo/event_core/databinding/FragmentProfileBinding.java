/*
 * Binds the profile screen's layout: a FrameLayout root holding the content area and a loading
 * overlay with its progress bar. inflate builds the tree and hands it to bind, which looks up the
 * three views in order and throws naming the first one missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_profile: the page of the profile's state, and the loading overlay above it. */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout profileContent;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Takes only views that bind has already found.
     */
    private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout profileContent,
            @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.profileContent = profileContent;
        this.loadingOverlay = loadingOverlay;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only; when attachToParent is true, the addView
        // below needs it to be non-null.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id = R.id.profileContent;
        // Each miss breaks out with id set to the absent view, so the throw below reports it and
        // the later lookups are skipped.
        missing: {
            FrameLayout profileContent = ViewBindings.findChildViewById(rootView, id);
            if (profileContent == null) break missing;
            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) break missing;
            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) break missing;
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentProfileBinding((FrameLayout) rootView, profileContent, loadingOverlay, loadingIndicator);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
