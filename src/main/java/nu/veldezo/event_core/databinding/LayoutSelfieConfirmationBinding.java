/*
 * Wraps an inflated layout_selfie_confirmation tree in typed references to the picture, the
 * event-use checkbox and the retake, share and upload buttons. Both inflate methods end in bind,
 * and bind also accepts a tree the caller already has. bind looks up the five children by id in a
 * fixed order. It throws a NullPointerException naming the first one absent, so a binding is never
 * built with a missing view. The root must be a LinearLayout, because bind casts it.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of layout_selfie_confirmation: The confirmation of a taken selfie (layout_selfie_confirmation). */
public final class LayoutSelfieConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CheckBox allowEventUse;

    @NonNull
    public final MaterialButton retakeButton;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final MaterialButton uploadButton;

    /** The root view, as the shared observer reads it. */
    @NonNull
    public final LinearLayout root;

    /**
     * Public and does no lookup, so a caller building a binding from views it already holds must
     * pass the right non-null views itself. Both rootView and root are set to the same object, so
     * getRoot() and the root field always agree.
     */
    public LayoutSelfieConfirmationBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull CheckBox allowEventUse, @NonNull MaterialButton retakeButton, @NonNull MaterialButton shareButton, @NonNull MaterialButton uploadButton) {
        this.rootView = rootView;
        this.root = rootView;
        this.image = image;
        this.allowEventUse = allowEventUse;
        this.retakeButton = retakeButton;
        this.shareButton = shareButton;
        this.uploadButton = uploadButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelfieConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelfieConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are made for it, but attach stays
        // false. LayoutInflater.inflate with attach true returns the parent instead of the layout
        // root, and bind needs the root.
        View root = inflater.inflate(R.layout.layout_selfie_confirmation, parent, false);
        // When attachToParent is true the parent must be non-null; the one-argument inflate passes
        // null only together with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelfieConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being looked up at each step, so the exception message names exactly the
        // view that was missing.
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.allowEventUse;
        CheckBox allowEventUse = ViewBindings.findChildViewById(rootView, id);
        if (allowEventUse == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.retakeButton;
        MaterialButton retakeButton = ViewBindings.findChildViewById(rootView, id);
        if (retakeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shareButton;
        MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.uploadButton;
        MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
        if (uploadButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new LayoutSelfieConfirmationBinding((LinearLayout) rootView, image, allowEventUse, retakeButton, shareButton, uploadButton);
    }
}
