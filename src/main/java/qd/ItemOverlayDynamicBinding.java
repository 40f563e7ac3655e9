/*
 * Binds the item_overlay_dynamic layout, a frame holding a loader and two image views. bind treats
 * the root frame itself as container and looks up loader, overlayImage and dynamicOverlayImage
 * beneath it, throwing on the first that is absent. The constructor is public, so a binding can
 * also be put together from views made in code, without those checks.
 */
package qd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_overlay_dynamic: A dynamic overlay page of the selfie screen (item_overlay_dynamic). */
public final class ItemOverlayDynamicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final ImageView dynamicOverlayImage;

    public ItemOverlayDynamicBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ProgressBar loader, @NonNull ImageView overlayImage, @NonNull ImageView dynamicOverlayImage) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
        this.overlayImage = overlayImage;
        this.dynamicOverlayImage = dynamicOverlayImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOverlayDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOverlayDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root comes back; it is added by hand only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_overlay_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOverlayDynamicBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches only below the root, so the container, being the root, is
        // taken by cast rather than lookup; a root that is not a FrameLayout throws
        // ClassCastException here.
        FrameLayout container = (FrameLayout) rootView;
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Example: a layout with a loader but no overlayImage fails here, and the message carries
        // overlayImage's resource name.
        id = R.id.overlayImage;
        ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
        if (overlayImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.dynamicOverlayImage;
        ImageView dynamicOverlayImage = ViewBindings.findChildViewById(rootView, id);
        if (dynamicOverlayImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ItemOverlayDynamicBinding((FrameLayout) rootView, container, loader, overlayImage, dynamicOverlayImage);
    }
}
