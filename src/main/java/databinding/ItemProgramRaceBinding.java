/*
 * Binds item_program_race, a ConstraintLayout holding an arrow, a divider, an icon and two text
 * views, name and status. inflate passes the inflated root to bind, which looks up all five
 * children in a fixed order and throws on the first missing id. The public constructor gives a
 * second path that skips those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_program_race: A race row of the program. */
public final class ItemProgramRaceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    /**
     * Typed as plain View, so any view type with the divider id passes bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView status;

    /**
     * Public, so views from elsewhere can be wrapped directly; no null check runs on this path.
     */
    public ItemProgramRaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow, @NonNull View divider, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView status) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.divider = divider;
        this.icon = icon;
        this.name = name;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgramRaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgramRaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attachToParent true calls addView below, and with a null
        // parent that call fails.
        View root = inflater.inflate(R.layout.item_program_race, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgramRaceBinding bind(@NonNull View rootView) {
        // Checks run arrow, divider, icon, name, status; the exception names the first id not
        // found, so a layout missing icon and status reports icon.
        int id;
        id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.status;
        TextView status = ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ItemProgramRaceBinding((ConstraintLayout) rootView, arrow, divider, icon, name, status);
    }
}
