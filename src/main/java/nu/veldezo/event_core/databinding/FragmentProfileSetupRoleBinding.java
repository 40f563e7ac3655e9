/*
 * Holds typed references into the inflated fragment_profile_setup_role layout: a next button, a
 * title and an included toggle group wrapped in its own binding. bind resolves the three views in
 * a flat sequence and throws on the first one that is absent. inflate feeds a freshly inflated
 * tree into bind. One field is a second name for the next button.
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
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_setup_role: the role page. */
public final class FragmentProfileSetupRoleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EventButton nextButton;

    /** The same view, under the name ObserverDispatcher 17 reads. */
    @NonNull
    public final EventButton actionButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final RoleTogglesBinding toggleContainer;

    /**
     * actionButton is fed from the same argument as nextButton, so both fields name a single
     * widget.
     */
    private FragmentProfileSetupRoleBinding(@NonNull LinearLayout rootView, @NonNull EventButton nextButton, @NonNull TextView title, @NonNull RoleTogglesBinding toggleContainer) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.actionButton = nextButton;
        this.title = title;
        this.toggleContainer = toggleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own root. attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_profile_setup_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileSetupRoleBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so each throw reports the view that was just
        // searched for: nextButton, then title, then toggleContainer.
        int id;
        id = R.id.nextButton;
        EventButton nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toggleContainer;
        View toggleContainerView = ViewBindings.findChildViewById(rootView, id);
        if (toggleContainerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The found container is wrapped by RoleTogglesBinding.bind, so callers reach the toggles
        // through toggleContainer rather than through this class directly.
        RoleTogglesBinding toggleContainer = RoleTogglesBinding.bind(toggleContainerView);
        // A root that is not a LinearLayout throws ClassCastException here, after all three
        // lookups have passed.
        return new FragmentProfileSetupRoleBinding((LinearLayout) rootView, nextButton, title, toggleContainer);
    }
}
