/*
 * Builds the selfie screen's view binding: camera preview, overlay pager, back and camera-switch
 * buttons, an overlay name list, the capture button, a nested confirmation layout and a loader.
 * inflate creates the tree from the layout resource and calls bind. bind looks up eight children
 * in a flat sequence, throwing on the first null. It wraps the confirmation container in its own
 * binding, then builds the instance with the root cast to FrameLayout. The constructor stores the
 * name list under two field names.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cameradevice.CameraView;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_selfie: The selfie screen (fragment_selfie). */
public final class FragmentSelfieBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ViewPager2 overlayPager;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final ImageButton switchCamera;

    @NonNull
    public final RecyclerView overlayNames;

    /** Same view as overlayNames, under the name the Java observers read. */
    @NonNull
    public final RecyclerView overlayRecycler;

    @NonNull
    public final MaterialButton takeSelfie;

    /**
     * A nested binding, not a view; its own bind checks the confirmation layout's children, so a
     * fault there surfaces from LayoutSelfieConfirmationBinding.bind.
     */
    @NonNull
    public final LayoutSelfieConfirmationBinding confirmationContainer;

    @NonNull
    public final ProgressBar loader;

    /**
     * Public, so callers holding the views can skip bind's checks; it takes eight children and
     * sets nine fields, the extra one an alias.
     */
    public FragmentSelfieBinding(@NonNull FrameLayout rootView, @NonNull CameraView cameraView, @NonNull ViewPager2 overlayPager, @NonNull ImageButton back, @NonNull ImageButton switchCamera, @NonNull RecyclerView overlayNames, @NonNull MaterialButton takeSelfie, @NonNull LayoutSelfieConfirmationBinding confirmationContainer, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.overlayPager = overlayPager;
        this.back = back;
        this.switchCamera = switchCamera;
        this.overlayNames = overlayNames;
        // Same object as overlayNames, so changes through either name affect one list.
        this.overlayRecycler = overlayNames;
        this.takeSelfie = takeSelfie;
        this.confirmationContainer = confirmationContainer;
        this.loader = loader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelfieBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelfieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds to parent only when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_selfie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelfieBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so each exception message names the id that was just
        // searched.
        int id;
        // Order matters only for which error is reported; with both cameraView and loader absent,
        // the message names cameraView.
        id = R.id.cameraView;
        CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
        if (cameraView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.overlayPager;
        ViewPager2 overlayPager = ViewBindings.findChildViewById(rootView, id);
        if (overlayPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.back;
        ImageButton back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.switchCamera;
        ImageButton switchCamera = ViewBindings.findChildViewById(rootView, id);
        if (switchCamera == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.overlayNames;
        RecyclerView overlayNames = ViewBindings.findChildViewById(rootView, id);
        if (overlayNames == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.takeSelfie;
        MaterialButton takeSelfie = ViewBindings.findChildViewById(rootView, id);
        if (takeSelfie == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.confirmationContainer;
        // Found as a plain View because it is the root of an included layout; it is wrapped in a
        // nested binding next.
        View confirmationContainerView = ViewBindings.findChildViewById(rootView, id);
        if (confirmationContainerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This can throw on its own if the included layout lacks a required child, even though its
        // container id was found.
        LayoutSelfieConfirmationBinding confirmationContainer = LayoutSelfieConfirmationBinding.bind(confirmationContainerView);
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Every child is non-null here; the FrameLayout cast is the last check that can fail.
        return new FragmentSelfieBinding((FrameLayout) rootView, cameraView, overlayPager, back, switchCamera, overlayNames, takeSelfie, confirmationContainer, loader);
    }
}
