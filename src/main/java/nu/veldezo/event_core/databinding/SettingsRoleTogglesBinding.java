/*
 * Binds settings_role_toggles to three RoleToggle children with ids includeToggleCompetitor,
 * includeToggleVolunteer and includeToggleCoordinator, under a LinearLayout root. Instances come
 * from bind, either directly or through an inflate method, or from the public constructor when the
 * views are already at hand. bind looks up the toggles in that order and throws a
 * NullPointerException naming the first one missing. A bound instance therefore always has all
 * three.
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

/** View binding of settings_role_toggles: View binding of settings_role_toggles: the three role toggles of the edit-role screen. */
public final class SettingsRoleTogglesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoleToggle includeToggleCompetitor;

    @NonNull
    public final RoleToggle includeToggleVolunteer;

    @NonNull
    public final RoleToggle includeToggleCoordinator;

    /**
     * Does no lookup or validation; a caller using it directly has to make sure the three toggles
     * are the right non-null views.
     */
    public SettingsRoleTogglesBinding(@NonNull LinearLayout rootView, @NonNull RoleToggle includeToggleCompetitor, @NonNull RoleToggle includeToggleVolunteer, @NonNull RoleToggle includeToggleCoordinator) {
        this.rootView = rootView;
        this.includeToggleCompetitor = includeToggleCompetitor;
        this.includeToggleVolunteer = includeToggleVolunteer;
        this.includeToggleCoordinator = includeToggleCoordinator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsRoleTogglesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsRoleTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below, because inflate with
        // attach true would return the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.settings_role_toggles, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsRoleTogglesBinding bind(@NonNull View rootView) {
        int id;
        // Toggles are checked competitor, volunteer, coordinator. If only includeToggleCoordinator
        // is missing, the first two lookups succeed and the message names
        // includeToggleCoordinator.
        id = R.id.includeToggleCompetitor;
        RoleToggle includeToggleCompetitor = ViewBindings.findChildViewById(rootView, id);
        if (includeToggleCompetitor == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.includeToggleVolunteer;
        RoleToggle includeToggleVolunteer = ViewBindings.findChildViewById(rootView, id);
        if (includeToggleVolunteer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.includeToggleCoordinator;
        RoleToggle includeToggleCoordinator = ViewBindings.findChildViewById(rootView, id);
        if (includeToggleCoordinator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new SettingsRoleTogglesBinding((LinearLayout) rootView, includeToggleCompetitor, includeToggleVolunteer, includeToggleCoordinator);
    }
}
