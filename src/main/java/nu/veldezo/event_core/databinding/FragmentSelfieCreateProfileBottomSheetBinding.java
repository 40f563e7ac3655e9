/*
 * Turns the selfie create-profile sheet layout into an object that holds its root, a description
 * text and one button, either by inflating the layout or by binding a view tree that already
 * exists. Both inflate paths end in bind, which looks up each child by ID and throws on the first
 * one not found, so a built binding never holds a null view. The root is exposed twice, as
 * rootView and as container, and the button is exposed twice, as createProfileButton and
 * actionButton.
 */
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

/** View binding of fragment_selfie_create_profile_bottom_sheet: The sheet that asks for a profile before a selfie (fragment_selfie_create_profile_bottom_sheet). */
public final class FragmentSelfieCreateProfileBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the layout's root itself, not a child: bind casts rootView into this field, so it is
     * the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView description;

    @NonNull
    public final MaterialButton createProfileButton;
    /** The same view as {@link #createProfileButton}, under the name the dispatchers read. */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * Stores the createProfileButton argument in both button fields, so a click listener set
     * through one field is the one the other field sees.
     */
    public FragmentSelfieCreateProfileBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView description, @NonNull MaterialButton createProfileButton) {
        this.rootView = rootView;
        this.container = container;
        this.description = description;
        this.createProfileButton = createProfileButton;
        this.actionButton = createProfileButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelfieCreateProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelfieCreateProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the parent's layout params still apply, then
        // adds the view by hand; passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_selfie_create_profile_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelfieCreateProfileBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // A plain cast: a root that is not a LinearLayout throws ClassCastException here, before
        // any child lookup runs.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            // The message carries the resource name of the ID that failed, so only the first view
            // not found is reported.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.createProfileButton;
        MaterialButton createProfileButton = ViewBindings.findChildViewById(rootView, id);
        if (createProfileButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentSelfieCreateProfileBottomSheetBinding((LinearLayout) rootView, container, description, createProfileButton);
    }
}
