/*
 * Wraps the inflated fragment_profile_setup_image layout and holds typed references to its six
 * required child views, so callers read them as fields instead of searching the view tree. Both
 * inflate overloads lead to bind. bind also serves on its own when the view already exists. It
 * looks each view up by id and builds the instance through the private constructor. Two fields are
 * second names for views already held, so anything set through either name shows on the same
 * widget.
 */
package nu.veldezo.event_core.databinding;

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
import nu.veldezo.event_core.components.EventButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_profile_setup_image: title, description, avatar (initials or image) and the two buttons. */
public final class FragmentProfileSetupImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EventButton addConfirmButton;

    /** The same button, under the name ObserverDispatcher 16 reads. */
    @NonNull
    public final EventButton actionButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final MaterialButton skipChangeButton;

    @NonNull
    public final TextView title;

    /** Same view as title, under the name the Java observers read. */
    @NonNull
    public final TextView stepTitle;

    /**
     * Private, so within this class instances come from bind alone. Each alias is assigned from
     * the same argument as its partner, which keeps both names pointing at one view.
     */
    private FragmentProfileSetupImageBinding(@NonNull LinearLayout rootView, @NonNull EventButton addConfirmButton,
            @NonNull TextView description, @NonNull ImageView image, @NonNull TextView initials,
            @NonNull MaterialButton skipChangeButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.addConfirmButton = addConfirmButton;
        this.actionButton = addConfirmButton;
        this.description = description;
        this.image = image;
        this.initials = initials;
        this.skipChangeButton = skipChangeButton;
        this.title = title;
        this.stepTitle = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root's layout parameters
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root gets layout parameters suited to it.
        // Attaching is left false here and done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile_setup_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileSetupImageBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order, and id is overwritten before each one. When a check
        // fails, id still holds the first missing view's id, and the exception below turns it into
        // a resource name for the message.
        int id = R.id.add_confirm_button;
        EventButton addConfirmButton = ViewBindings.findChildViewById(rootView, id);
        if (addConfirmButton != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.image;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.initials;
                    TextView initials = ViewBindings.findChildViewById(rootView, id);
                    if (initials != null) {
                        id = R.id.skip_change_button;
                        MaterialButton skipChangeButton = ViewBindings.findChildViewById(rootView, id);
                        if (skipChangeButton != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The root must itself be a LinearLayout. Any other root type
                                // fails this cast with a ClassCastException, and only after all
                                // six views were found.
                                return new FragmentProfileSetupImageBinding((LinearLayout) rootView, addConfirmButton,
                                        description, image, initials, skipChangeButton, title);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
