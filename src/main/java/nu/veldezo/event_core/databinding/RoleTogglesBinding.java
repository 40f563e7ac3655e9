/*
 * Binds role_toggles to its three RoleToggle children, role1, role2 and role3, under a
 * LinearLayout root. Only bind builds instances, because the constructor is private. bind checks
 * the toggles in the order 1, 2, 3 and throws a NullPointerException for the first one missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import nu.veldezo.event_core.components.RoleToggle;

/** View binding of role_toggles: the three role choices. */
public final class RoleTogglesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoleToggle role1;

    @NonNull
    public final RoleToggle role2;

    @NonNull
    public final RoleToggle role3;

    /**
     * Private, so callers go through bind or inflate, and every binding has all three toggles.
     */
    private RoleTogglesBinding(@NonNull LinearLayout rootView, @NonNull RoleToggle role1, @NonNull RoleToggle role2, @NonNull RoleToggle role3) {
        this.rootView = rootView;
        this.role1 = role1;
        this.role2 = role2;
        this.role3 = role3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoleTogglesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoleTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Manual attachment below keeps the inflated
        // root, not the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.role_toggles, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoleTogglesBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id the error names: if role2 and role3 are both missing, the
        // message names role2.
        id = R.id.role1;
        RoleToggle role1 = ViewBindings.findChildViewById(rootView, id);
        if (role1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.role2;
        RoleToggle role2 = ViewBindings.findChildViewById(rootView, id);
        if (role2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.role3;
        RoleToggle role3 = ViewBindings.findChildViewById(rootView, id);
        if (role3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new RoleTogglesBinding((LinearLayout) rootView, role1, role2, role3);
    }
}
